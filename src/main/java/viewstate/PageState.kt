/*
 * Holds the state of one web page: a weak reference to its WebViewHolder, the JS event bridge with
 * its handlers, web view interceptors, URL overriders, and title and progress LiveData. Writers
 * set titleData and progressData, for example through TitleUpdater and IntValueUpdater, while
 * observers read the read-only title and progress.
 */
package viewstate

import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bridge.DefaultJsiEventBridge
import interception.InterceptorSet
import java.lang.ref.WeakReference
import app.jsbridge.JsiEventBridge
import app.jsbridge.JsiEventHandler
import webview.interception.WebRequestInterceptor
import webview.WebViewHolder

/**
 * The state of the current view.
 */
class PageState {
    /**
     * The weak reference means this state does not keep the view alive, so view becomes null once
     * it is collected or if it was never set.
     */
    var viewRef: WeakReference<WebViewHolder>? = null
    
    val receivers: JsiEventBridge = DefaultJsiEventBridge()
    
    val interceptors: InterceptorSet = InterceptorSet()

    /** Keeps a set-up of the page's web view; made at once when the view exists. */
    fun addInterceptor(action: (WebView) -> Unit) {
        // Passes null as the web view when no view is attached yet.
        interceptors.add(action, view?.webView)
    }
    
    fun addHandler(receiver: JsiEventHandler<*>) {
        receivers.handlers.add(receiver)
    }

    val urlOverriders: MutableList<WebRequestInterceptor> = mutableListOf()
    
    fun addUrlOverrider(urlOverrider: WebRequestInterceptor) {
        urlOverriders.add(urlOverrider)
    }

    val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData
    
    val progressData = MutableLiveData<Int>()
    val progress: LiveData<Int> = progressData

    val view: WebViewHolder?
        get() = viewRef?.get()
}
