/*
 * Web view fragment whose client injects a JavaScript GET_PHONE shim after each page load. The
 * client sends http(s) links and a few other schemes out of the WebView through an ACTION_VIEW
 * intent. For two of those schemes it first checks that the handling app's package is installed,
 * and if it is not, it shows an alert instead. Any other URL goes to the parent client's handling,
 * and requestLocationPermission is overridden to do nothing.
 */
package com.torlanix.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.bootstrap.StringRes2;

import install.AppInstallChecker;
import android.webkit.URLUtil;

public class FamilyWebViewWithControlsFragment extends WebViewWithGetContactsJSInterfaceFragment {
    @Override
    public WebViewClient createWebViewClient() {
        return new FamilyWebViewClient();
    }

    public class FamilyWebViewClient extends ControlsWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Each page load replaces window, so the shim that forwards to the window.Android
            // bridge is re-added on every finished page.
            view.loadUrl("javascript:window.GET_PHONE = (String) => window.Android.GET_PHONE(String);");
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (URLUtil.isNetworkUrl(url) || url.startsWith("mms:") || url.startsWith("mmsto:") || url.startsWith("line:") || url.startsWith("mailto:") || url.startsWith("whatsapp:")) {
                if (url.startsWith("line") && !AppInstallChecker.isInstalled(getContext(), "jp.naver.line.android", 0)) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(StringRes2.alertdialog_title)
                            .setMessage(StringRes2.alertdialog_message_not_install_line)
                            .setPositiveButton(StringRes2.alertdialog_confirm, null)
                            .show();
                    // Returning true consumes the URL, so the WebView loads nothing after the
                    // alert.
                    return true;
                } else if (url.startsWith("whatsapp") && !AppInstallChecker.isInstalled(getContext(), "com.whatsapp", 0)) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(StringRes2.alertdialog_title)
                            .setMessage(StringRes2.alertdialog_message_not_install_whatsapp)
                            .setPositiveButton(StringRes2.alertdialog_confirm, null)
                            .show();
                    return true;
                }
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    getActivity().startActivity(webIntent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this URI; the link is ignored.
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void requestLocationPermission() {
        //do nothing
    }
}
