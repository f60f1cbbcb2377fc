package com.torlanix.web;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * What a web screen does when its page redirects to a URL the handler is registered for.
 */
public interface WebRedirectHandler {
    void handle(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String redirectUrl)
            throws Exception;
}
