package com.torlanix.web;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.web.webStrategy.AppInstallHandler;
import com.torlanix.web.webStrategy.DialogOkHandler;
import com.torlanix.web.webStrategy.ErrorMessageHandler;
import com.torlanix.web.webStrategy.ExternalLinkHandler;
import com.torlanix.web.webStrategy.ViewIntentHandler;

import java.util.Objects;

import membership.MemberManager;
import web.TradesOrderUrlOverrider;

/**
 * A web page in a WebView with a bar of controls under it (back, forward, reload, open in the
 * browser). The page is {@link #url}, or the HTML in {@link #htmlContent} / {@link #html} when
 * one is given; both come from the arguments unless a subclass sets them first. Web links load
 * in place; the others go to the first commit's link handlers (strategyFor).
 */
public class WebViewWithControlsFragment extends ActionBarFragment {
    public static final String ARG_URL = "com.torlanix.extra.url";
    public static final String ARG_HTML = "com.torlanix.extra.html";
    static final int REQUEST_LOCATION = 0x1E0;

    public String url;
    public String title;
    public String pageTitle;
    public String actionBarTitle;
    public String html;
    public String htmlContent;
    /** What the page is opened for, e.g. "QuestionInsert"; sent to the page as a query value. */
    public String action;
    /** False hides the app's action bar: the page shows its own header. */
    public boolean showHeader = true;

    private String argumentHtml;
    private float contentHeightDp;
    public WebView webView;
    private ProgressBar progressBar;
    private ImageButton backButton;
    private ImageButton forwardButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (url == null) {
                url = args.getString(ARG_URL);
            }
            argumentHtml = args.getString(ARG_HTML);
            if (html == null) {
                html = argumentHtml;
            }
            if (htmlContent == null) {
                htmlContent = argumentHtml;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        webView = new WebView(inflater.getContext());
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        root.addView(webView, webParams);
        if (contentHeightDp > 0) {
            webView.setMinimumHeight(Math.round(contentHeightDp * getResources().getDisplayMetrics().density));
        }

        LinearLayout controls = new LinearLayout(inflater.getContext());
        controls.setOrientation(LinearLayout.HORIZONTAL);
        backButton = control(controls, android.R.drawable.ic_media_rew, v -> goBack());
        forwardButton = control(controls, android.R.drawable.ic_media_ff, v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        control(controls, android.R.drawable.ic_menu_rotate, v -> webView.reload());
        control(controls, android.R.drawable.ic_menu_view, v -> {
            String current = webView.getUrl();
            if (current != null && current.startsWith("http")) {
                openOutside(current);
            }
        });
        root.addView(controls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(new ControlsChromeClient());
        load();
        updateControls();
        return root;
    }

    private ImageButton control(LinearLayout bar, int icon, View.OnClickListener listener) {
        ImageButton button = new ImageButton(bar.getContext());
        button.setImageResource(icon);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private void load() {
        MemberManager.checkLogin();
        String content = !Objects.equals(htmlContent, argumentHtml) ? htmlContent : html;
        if (content != null) {
            webView.loadDataWithBaseURL(url, content, "text/html", "utf-8", null);
        } else if (url != null) {
            webView.loadUrl(action == null ? url : Uri.parse(url).buildUpon().appendQueryParameter("action", action).build().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String shown = actionBarTitle != null ? actionBarTitle : title != null ? title : pageTitle;
        if (shown != null) {
            setActionBarTitle(shown);
        }
        showHeader(showHeader);
    }

    @Override
    public void onPause() {
        super.onPause();
        showHeader(true);
    }

    private void showHeader(boolean show) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                if (show) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    public WebView getWebView() {
        return webView;
    }

    /** Goes one page back in the web view; false when there is no page to go back to. */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void setToolbarTitle(String title) {
        if (title != null) {
            setActionBarTitle(title);
        }
    }

    public void setTitleText(String title) {
        this.title = title;
        setToolbarTitle(title);
    }

    /** Shows the page's own title in the action bar. */
    public void updateTitle(String title) {
        pageTitle = title;
        setToolbarTitle(title);
    }

    /** The least height of the web page, in dp. */
    public void setContentHeight(float heightDp) {
        contentHeightDp = heightDp;
        if (webView != null) {
            webView.setMinimumHeight(Math.round(heightDp * getResources().getDisplayMetrics().density));
        }
    }

    public WebViewClient createWebViewClient() {
        return new DefaultWebViewClient();
    }

    /** Asks for the location a page wants; the page gets it on its next request once granted. */
    public void requestLocationPermission() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }

    private boolean hasLocationPermission() {
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void openOutside(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException ignored) {
            // Nothing on the device opens this link; the page stays as it is.
        }
    }

    private void updateControls() {
        if (webView != null && backButton != null) {
            backButton.setEnabled(webView.canGoBack());
            forwardButton.setEnabled(webView.canGoForward());
        }
    }

    /** Loads web links in place and keeps the controls and progress in step with the page. */
    public class ControlsWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            updateControls();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebStrategy strategy = strategyFor(url);
            if (strategy != null) {
                try {
                    strategy.handle(getActivity(), WebViewWithControlsFragment.this, view, url);
                    return true;
                } catch (Exception e) {
                    // A web link the handler can't take loads in place; another scheme stays unopened.
                    return !url.startsWith("http");
                }
            }
            // A shop link to a page of the app (".../SalePage/101") opens that page.
            navigation.ActionCommand page = deeplink.DeepLinkRegistry.resolver == null ? null : deeplink.DeepLinkRegistry.resolver.resolve(url);
            if (page != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                page.execute(getActivity());
                return true;
            }
            return false;
        }
    }

    /**
     * The handler of a link: a page's error message (the plain error text when it has none), a LINE link, a store
     * link, the order list, another app's scheme; null for web links, which load in place or open the app's page.
     */
    static WebStrategy strategyFor(String url) {
        if (url.contains("errMsg=")) {
            return url.endsWith("errMsg=") ? new DialogOkHandler() : new ErrorMessageHandler();
        }
        String path = Uri.parse(url).getPath();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return path != null && path.equalsIgnoreCase("/V2/TradesOrder/TradesOrderList") ? new TradesOrderUrlOverrider() : null;
        }
        if (url.startsWith("about:") || url.startsWith("javascript:")) {
            return null;
        }
        return url.startsWith("line:") ? new AppInstallHandler() : url.startsWith("market:") ? new ViewIntentHandler() : new ExternalLinkHandler();
    }

    public class DefaultWebViewClient extends ControlsWebViewClient {
    }

    private class ControlsChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            if (title == null && actionBarTitle == null && pageTitle != null) {
                updateTitle(pageTitle);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            boolean granted = hasLocationPermission();
            callback.invoke(origin, granted, false);
            if (!granted) {
                requestLocationPermission();
            }
        }
    }
}
