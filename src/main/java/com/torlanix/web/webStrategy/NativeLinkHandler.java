/*
 * Routes a URL through the registered deep link handler. A resolved ActionCommand runs against the
 * activity. Otherwise an external URL goes to the browser, and anything else opens in an in-app
 * web view with controls.
 */
package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebStrategy;

import app.listeners.BrowserLauncher;
import navigation.ActionCommand;
import el.DeepLinkResolverImpl;
import app.navigation2.DeepLinkUtils;
import app.navigation2.Navigator;
import z2.DeepLinkHandler;
import deeplink.DeepLinkRegistry;

public class NativeLinkHandler implements WebStrategy {
    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        DeepLinkHandler deeplinkHandler = DeepLinkRegistry.handler;
        // With no handler registered, the URL is dropped and nothing opens.
        if (deeplinkHandler == null) {
            return;
        }

        // The cast assumes the registered handler is a DeepLinkResolverImpl; any other
        // implementation throws ClassCastException here.
        ActionCommand actionCommand = ((DeepLinkResolverImpl) deeplinkHandler).resolve(url);
        if (actionCommand != null) {
            actionCommand.execute(activity);
        } else if (DeepLinkUtils.isExternalUrl(url, false)) {
            BrowserLauncher.open(activity, url);
        } else {
            Navigator.openWebViewWithControls(activity, url, false);
        }
    }
}
