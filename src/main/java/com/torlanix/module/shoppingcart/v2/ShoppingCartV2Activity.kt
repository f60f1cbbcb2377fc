/*
 * Hosts the shopping cart web page in a Compose screen with a title bar, and keeps one PageState
 * that both the screen and the activity's back handling use. On creation, the activity clears
 * cookies, checks the login and styles the system bars. The screen's callback then loads the cart
 * URL from ShoppingCartSettings and registers interceptors, message receivers and URL overriders
 * on that PageState. The title bar shows the page title observed from PageState. Both its back
 * button and the system back key step through web history before the activity closes.
 */
package com.torlanix.module.shoppingcart.v2

import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.torlanix.activity.NyBaseActionBarActivity
import components.TitleBar
import membership.MemberManager
import prefs.ShoppingCartSettings
import app.bootstrap.AnimRes
import urloverride.WebEventHandlerFour
import urloverride.WebEventHandlerOne
import urloverride.WebEventHandlerThree
import urloverride.WebEventHandlerTwo
import util.CookieRemovalCallback
import app.navigation2.SystemUiHelper
import viewstate.PageState
import webclient.UserAgentAction
import webclient.WebViewSettingsAction
import webhistory.WebViewHistoryAction
import webreceiver.WebReceiverActivity
import webreceiver.WebReceiverAuth
import webreceiver.WebReceiverBasic
import webreceiver.WebReceiverClose
import webreceiver.WebReceiverCookie
import webreceiver.WebReceiverNavigation
import webreceiver.WebReceiverPage
import webreceiver.WebReceiverShare
import webreceiver.WebReceiverToast
import webview.ShoppingCartScreen

class ShoppingCartV2Activity : NyBaseActionBarActivity() {
    /**
     * Shared with ShoppingCartScreen; its view may be null, so every use below goes through a null
     * check or a safe call.
     */
    val webViewManager = PageState()

    override fun finish() {
        super.finish()
        // Called after super.finish() so the closing transition uses the leave-to-bottom animation
        // instead of the default one.
        overridePendingTransition(AnimRes.none_anim, AnimRes.leave_bottom)
    }

    override fun onBackPressed() {
        // Go back in the web view history before leaving the page.
        val view = webViewManager.view
        // Evaluates to true only when a web view exists and has history; one page is then popped
        // and the activity stays open, otherwise the normal back handling runs and closes it.
        val canGoBack = if (view != null) {
            val canGoBack = view.webView.canGoBack()
            if (canGoBack) {
                view.webView.goBack()
            }
            canGoBack
        } else {
            false
        }
        if (!canGoBack) {
            super.onBackPressed()
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // CookieManager is process-wide, so this clears cookies for every WebView in the app
        // before the cart page loads; the member's login is handed back to them.
        CookieManager.getInstance().removeAllCookies(CookieRemovalCallback)
        MemberManager.checkLogin()
        SystemUiHelper.applyStyle(this, SystemUiHelper.SystemUiStyle.Empty)
        setContent {
            // The value is null until the LiveData emits, so the bar shows an empty string until
            // then.
            val title = webViewManager.title.observeAsState()
            Scaffold(
                topBar = {
                    TitleBar(title = title.value ?: "") {
                        // Goes through onBackPressed so the title bar button also steps back in
                        // web history before leaving.
                        onBackPressed()
                    }
                },
            ) {
                ShoppingCartScreen(
                    webViewManager = webViewManager,
                    modifier = Modifier.padding(it),
                ) {
                    // Load the cart page and register the web view handlers.
                    val url = ShoppingCartSettings(this).cartUrl
                    // Because of the safe calls, nothing loads if PageState has no view yet.
                    webViewManager.view?.webView?.loadUrl(url)
                    // The user agent is read from the view at registration time and may be null.
                    webViewManager.addInterceptor(
                        UserAgentAction(
                            webViewManager.view?.userAgent,
                        ),
                    )
                    webViewManager.addInterceptor(
                        WebViewSettingsAction(this),
                    )
                    webViewManager.addInterceptor(
                        WebViewHistoryAction(this),
                    )
                    // Receivers are appended straight to the handlers list in this order; the four
                    // URL overriders are then registered one by one.
                    listOf(
                        WebReceiverBasic(),
                        WebReceiverActivity(this),
                        WebReceiverCookie(this),
                        WebReceiverNavigation(this),
                        WebReceiverShare(this),
                        WebReceiverToast(),
                        WebReceiverClose(),
                        WebReceiverAuth(this),
                        WebReceiverPage(),
                    ).forEach {
                        webViewManager.receivers.handlers.add(it)
                    }
                    webViewManager.addUrlOverrider(WebEventHandlerOne(this))
                    webViewManager.addUrlOverrider(WebEventHandlerTwo(this))
                    webViewManager.addUrlOverrider(WebEventHandlerThree(this))
                    webViewManager.addUrlOverrider(WebEventHandlerFour(this))
                }
            }
        }
    }
}
