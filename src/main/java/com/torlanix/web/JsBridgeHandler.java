package com.torlanix.web;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * What a web screen does when its page calls the app through the JavaScript bridge; the page's
 * callback string is handed on as it came.
 */
public interface JsBridgeHandler {
    void handle(FragmentActivity activity, Fragment fragment, WebView webView, String callbackString);
}
