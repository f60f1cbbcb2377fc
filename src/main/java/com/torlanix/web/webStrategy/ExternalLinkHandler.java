/*
 * Hands the URL unchanged to BrowserLauncher.open with the current activity; the fragment and the
 * WebView are not used.
 */
package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebStrategy;

import app.listeners.BrowserLauncher;

public class ExternalLinkHandler implements WebStrategy {
    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        BrowserLauncher.open(activity, url);
    }
}
