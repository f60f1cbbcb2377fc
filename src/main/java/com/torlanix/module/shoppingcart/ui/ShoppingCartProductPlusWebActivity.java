/*
 * Shows HTML passed in the launching intent inside a ProductPlusWebView, with a themed toolbar and
 * a pair of zoom buttons. The constructor creates a ScaleControlHandler. onCreate gives that
 * handler the scale button layout and then hands it to the web view, so the activity and the view
 * share it. The WebView is configured before its content is loaded, paused and resumed along with
 * the activity, and destroyed and cleared in onDestroy.
 */
package com.torlanix.module.shoppingcart.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.product.productplus.TorlanixWebActivity;
import com.torlanix.product.productplus.ProductPlusWebView;

import app.ui.tradesorder.ViewUtils;

import theme.ColorUtils;
import theme.ThemeManager;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.BrivaNorTracker;
import app.bootstrap.StringRes2;
import app.WebViewFlags;
import app.bootstrap.ColorResources;

import listeners.ZoomInClickListener;
import listeners.ZoomOutClickListener;
import listeners.FocusChangeListener;
import listeners.ProductPlusWebViewClient;
import listeners.ToolbarNavigationListener;

public class ShoppingCartProductPlusWebActivity extends RetrofitActivity {

	public ProductPlusWebView webView;
	/**
	 * Created in the constructor so it already exists when onCreate stores the scale layout in it
	 * and passes it to the web view.
	 */
	public TorlanixWebActivity.ScaleControlHandler productPlusHandler;

	public ShoppingCartProductPlusWebActivity() {
		this.productPlusHandler = new TorlanixWebActivity.ScaleControlHandler();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(LayoutResources.product_plus_web_activity);
		Toolbar dialogToolbar = this.findToolbar(IdRes2.activity_main_toolbar);
		if (dialogToolbar != null) {
			this.setSupportActionBar(dialogToolbar);
			this.setActionBarTitle(this.getString(StringRes2.product_plus_web_actionbar_title));

			// The main theme color becomes the toolbar background and the sub color its title
			// text. The color resources are passed to the theme manager as defaults.
			int mainColor = ThemeManager.getInstance().getMainColor(ColorUtils.getContext(), ColorResources.default_main_theme_color);
			int iconColor = ThemeManager.getInstance().getSubColor(ColorUtils.getContext(), ColorResources.default_sub_theme_color);
			dialogToolbar.setBackgroundColor(mainColor);
			dialogToolbar.setTitleTextColor(iconColor);

			this.setNavigationClickListener(new ToolbarNavigationListener(this));
		}

		// Missing extras are replaced by an empty Bundle, so the lookup below yields null instead
		// of failing on a null bundle.
		Bundle args = this.getIntent().getExtras();
		if (args == null) {
			args = new Bundle();
		}

		String content = args.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content");

		LinearLayout linScale = (LinearLayout)this.findViewById(IdRes2.id_linear_scale);
		this.productPlusHandler.scaleLayout = linScale;

		ImageButton imgBtnZoomIn = (ImageButton)this.findViewById(IdRes2.id_imgbtn_scale_zoomin);
		// Each zoom button gets its background drawable with the sub color id, and each listener
		// is given this activity.
		ViewUtils.setImageButtonBackground(imgBtnZoomIn, IdRes2.bg_btn_salepage_zoomin, ColorUtils.getSubColorId());
		imgBtnZoomIn.setOnClickListener(new ZoomInClickListener(this));

		ImageButton imgBtnZoomOut = (ImageButton)this.findViewById(IdRes2.id_imgbtn_scale_zoomout);
		ViewUtils.setImageButtonBackground(imgBtnZoomOut, IdRes2.bg_btn_salepage_zoomout, ColorUtils.getSubColorId());
		imgBtnZoomOut.setOnClickListener(new ZoomOutClickListener(this));

		this.webView = (ProductPlusWebView)this.findViewById(IdRes2.id_web_content);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setLoadsImagesAutomatically(true);
		this.webView.getSettings().setSupportZoom(true);
		// Pinch zoom stays on through the built-in zoom controls while their on-screen widget is
		// hidden, so the two zoom buttons above are the visible controls.
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setBuiltInZoomControls(true);

		this.webView.setWebChromeClient(new WebChromeClient());
		this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

		this.webView.setOnFocusChangeListener(new FocusChangeListener(this));
		this.webView.setWebViewClient(new ProductPlusWebViewClient(this));

		this.webView.getSettings().setUseWideViewPort(true);
		// The HTML string from the intent is loaded directly as the page, with no base URL and no
		// history URL.
		this.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

		this.webView.setMyHandler(this.productPlusHandler);

		WebViewFlags.setWebViewFlag(this.webView, Boolean.FALSE);

		BrivaNorTracker.INSTANCE.trackPage(this, true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sent on every start, so the screen view is recorded again each time the activity returns
		// to the foreground.
		this.sendGaScreen(this.getString(StringRes2.product_plus_ga_screen_html));
	}

	@Override
	public void onDestroy() {
		// Child views are removed and the WebView is destroyed before super.onDestroy. The field
		// is then nulled so this block runs only once.
		if (this.webView != null) {
			this.webView.getSettings().setBuiltInZoomControls(true);
			this.webView.removeAllViews();
			this.webView.destroy();
			this.webView = null;
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.webView.onResume();
	}
}
