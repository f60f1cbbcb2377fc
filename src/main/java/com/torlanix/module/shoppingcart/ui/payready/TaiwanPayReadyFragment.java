package com.torlanix.module.shoppingcart.ui.payready;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.module.shoppingcart.ui.globalpayready.MolpayFailRedirectHandler;
import com.torlanix.web.WebRedirectHandler;
import com.torlanix.web.WebViewWithControlsFragment;

import app.ui.payready.WebBridgeHandler;
import bridge.PayReadyListener;
import crash.CrashReporter;

/**
 * The pay-ready page of a payment (Taiwan Pay and the other online payments): the payment
 * provider's page in a web view. When it redirects back to the shop's order list, or to a MolPay
 * failure, the redirect handlers take over; the page's script reports through the "PayReady"
 * bridge (result, close, error, cancel).
 */
public class TaiwanPayReadyFragment extends WebViewWithControlsFragment implements PayReadyListener {

    /** The name the page's script calls the app by. */
    public static final String BRIDGE_NAME = "PayReady";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    @Override
    public DefaultWebViewClient createWebViewClient() {
        return new DefaultWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebRedirectHandler handler = redirectHandlerFor(url);
                if (handler == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                try {
                    handler.handle(getActivity(), TaiwanPayReadyFragment.this, view, url);
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
                return true;
            }
        };
    }

    /** The handler of a redirect: the order list after paying, the MolPay failure page; else none. */
    @Nullable
    static WebRedirectHandler redirectHandlerFor(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return null;
        }
        String lower = path.toLowerCase();
        if (lower.contains("/molpay/") && lower.contains("fail")) {
            return new MolpayFailRedirectHandler();
        }
        if (lower.startsWith("/v2/tradesorder")) {
            return new PayReadyRedirectHandler();
        }
        return null;
    }

    /** The payment went through: on to the order list. */
    @Override
    public void onResult(String result) {
        redirectTo(new PayReadyRedirectHandler(), result);
    }

    @Override
    public void onClose() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The payment failed: the failure message, then the order list. */
    @Override
    public void onError(String error) {
        redirectTo(new MolpayFailRedirectHandler(), error);
    }

    @Override
    public void onCancel() {
        onClose();
    }

    private void redirectTo(WebRedirectHandler handler, String value) {
        if (getActivity() == null) {
            return;
        }
        try {
            handler.handle(getActivity(), this, webView, value == null ? "" : value);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /** The page's calls; each is handed to a WebBridgeHandler on the main thread. */
    private class Bridge {
        @JavascriptInterface
        public void onResult(String result) {
            post(0, result);
        }

        @JavascriptInterface
        public void onClose() {
            post(1, null);
        }

        @JavascriptInterface
        public void onError(String error) {
            post(2, error);
        }

        @JavascriptInterface
        public void onCancel() {
            post(3, null);
        }

        private void post(int action, String value) {
            if (webView == null) {
                return;
            }
            webView.post(() -> new WebBridgeHandler(TaiwanPayReadyFragment.this, action)
                    .handle(getActivity(), TaiwanPayReadyFragment.this, webView, value));
        }
    }
}
