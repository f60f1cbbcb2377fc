/*
 * Shows the shopping-info page inside a web view with controls. onCreate fills in the page address
 * from LineConfig and a title chosen by sidebar version, and only then calls the parent's
 * onCreate. createWebViewClient supplies a client that sends each navigation to a handling
 * strategy.
 */
package com.torlanix.shopinformation

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.internal.StabilityInferred

import app.bootstrap.StringRes2

import app.listeners.UrlHelper

import com.torlanix.web.WebStrategy
import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.web.webStrategy.NativeLinkHandler

import fm.LogoutStrategy

import config.AppConfig

import a6.LineConfig

import java.util.Objects

/**
 * 購物說明
 *
 */
@StabilityInferred(parameters = 0)
class ShopShoppingInfoWebFragment : WebViewWithControlsFragment() {
    override fun createWebViewClient(): WebViewClient {
        return ShopInfoWebViewClient()
    }

    inner class ShopInfoWebViewClient : DefaultWebViewClient() {
        /**
         * Logout URLs go to LogoutStrategy and every other URL goes to NativeLinkHandler.
         * Returning true tells the WebView the strategy took over. If handle throws, false is
         * returned and the WebView loads the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val strategy: WebStrategy = if (UrlHelper.isLogoutUrl(url)) {
                LogoutStrategy()
            } else {
                NativeLinkHandler()
            }
            return try {
                strategy.handle(activity, null, view, url)
                true
            } catch (e: Exception) {
                e.message
                Objects.requireNonNull(AppConfig.AppSettingsInstance)
                false
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        url = Uri.parse(LineConfig.getShoppingInfoUrl()).toString()
        // Sidebar version 2 uses the v2 wording; any other version falls back to the action-bar
        // title string.
        title = getString(if (AppConfig.AppSettingsInstance.getSidebarVersion() == 2) StringRes2.sidebar_shop_info_wording_v2 else StringRes2.actionbar_title_shop_information)
        super.onCreate(savedInstanceState)
    }
}
