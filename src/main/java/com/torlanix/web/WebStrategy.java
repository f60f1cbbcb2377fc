package com.torlanix.web;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * What an in-app web page does with a link it is asked to open instead of loading it. A strategy
 * that cannot handle the link throws, and the web view then loads the link itself.
 */
public interface WebStrategy {
    void handle(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception;
}
