package webview

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import viewstate.IntValueUpdater
import viewstate.PageState
import viewstate.TitleUpdater
import webview.interception.WebViewScope
import java.lang.ref.WeakReference

/**
 * The cart's web view, filling the screen, with a loading bar on top while a page loads. The page
 * reaches the app through the state's receivers (as "JsiBridge"), its links pass the state's URL
 * overriders first, and its title and progress go into the state. onCreated runs once the view
 * exists, to load the page.
 */
@Composable
fun ShoppingCartScreen(
    webViewManager: PageState,
    modifier: Modifier = Modifier,
    onCreated: () -> Unit,
) {
    val progress by webViewManager.progress.observeAsState(0)
    // Kept by the composition: the state only holds the web view weakly.
    val holder = remember { arrayOfNulls<WebViewHolder>(1) }
    Box(modifier = modifier.fillMaxSize()) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                val webView = WebView(context)
                val scope = WebViewScope(webViewManager)
                val updateTitle = TitleUpdater(webViewManager)
                val updateProgress = IntValueUpdater(webViewManager)
                webView.addJavascriptInterface(webViewManager.receivers, BRIDGE_NAME)
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) = updateProgress(newProgress)

                    override fun onReceivedTitle(view: WebView, title: String?) = updateTitle(title.orEmpty())
                }
                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean =
                        webViewManager.urlOverriders.any { it.shouldOverrideUrlLoading(scope, request) }

                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = updateProgress(0)
                }
                holder[0] = WebViewHolder(webView)
                webViewManager.viewRef = WeakReference(holder[0])
                onCreated()
                webView
            },
        )
        if (progress in 1..99) {
            LinearProgressIndicator(
                progress = progress / 100f,
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
            )
        }
    }
}

/** The name the cart page calls the app's bridge by. */
const val BRIDGE_NAME = "JsiBridge"
