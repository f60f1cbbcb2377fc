/*
 * Shows one activity page inside a WebView. onCreate configures the WebView and toolbar and reads
 * the activity id from the intent extras. onResume fetches the activity detail on the IO
 * dispatcher and loads its URL. The options menu offers sharing through a generated short link,
 * and reloading. The ActivityDetailView callbacks toggle the progress bar, open the SKU dialog,
 * show toasts and send analytics events. activityId and activityDetail are the shared state:
 * onResume fetches again only while a non-null id has no detail stored.
 */
package com.torlanix.activity

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import com.torlanix.R
import app.WebViewFlags
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import analytics.tracking.HomeSectionItem
import analytics.tracking.ProductPageContentAddToCart
import repository.ActivityApi
import app.listeners.UrlHelper as UrlMatcher
import share.ShareContent
import share.ShareLink
import api.ApiReturnCode
import webflow.WebActivityAction
import fm.LogoutStrategy as WebLogoutAction
import com.torlanix.web.WebStrategy as WebAction
import config.AppConfig
import membership.MemberManager
import navigation.ActivityFinisher
import theme.ColorUtils
import theme.ThemeManager
import app.ui.tradesorder.ViewUtils
import views.ActivityDetailView
import shortlink.ShareRepository
import shortlink.ShareRequest
import shortlink.UtmParams
import crash.CrashReporter
import censor.CensorUtils
import util.ToastUtils
import product.ProductSkuContract as BackPressHandler
import monitoring.UserTracker
import viewfinder.ViewFinder
import analytics.AnalyticsTracker
import share.ShareMenuHelper
import sharemenu.ShareMenuListener
import app.error.ErrorCode as ErrorMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityDetailActivity : NyBaseDrawerActivity(), ActivityDetailView {
    /**
     * One instance is reused for every share click; it is shown before link creation starts and
     * dismissed in the coroutine's finally block.
     */
    private val loadingDialog = LoadingDialogFragment()
    /**
     * These Lazy bindings resolve their views on the first value read rather than at construction;
     * the getters below are read only from onCreate onward, after the layout is set.
     */
    private val webViewLazy: Lazy<WebView> = ViewFinder.bind(this, R.id.webview_wv)
    private val blurImageLazy: Lazy<ImageView> =
            ViewFinder.bind(this, R.id.activity_page_blur_iv)
    private val progressBarLazy: Lazy<ProgressBar> =
            ViewFinder.bind(this, R.id.activity_detail_progressbar)

    var activityId: Int? = null
    /**
     * Filled from the response body in onResume for any return code, so a closed activity is not
     * fetched again; it stays null if the body is null.
     */
    var activityDetail: ActivityDetail? = null
    override fun trackItemClick(mode: HomeSectionItem, position: Int) {
        AnalyticsTracker.getInstance().sendEvent(mode.getDescription(this), mode.getTitle(this), position.toString())
    }

    val progressBar: ProgressBar
        get() = progressBarLazy.value

    val webView: WebView
        get() = webViewLazy.value

    override fun closeActivity() {
        ActivityFinisher.close(this)
    }

    override fun showSkuDialog(
        salePage: SalePageWrapper,
        shoppingCartMode: HomeSectionItem,
        order: SalePageRegularOrder?
    ) {
        val dialog = ProductSKUDialogFragment.newInstance(
            salePage, order, ProductPageContentAddToCart(), null
        )
        val manager = supportFragmentManager
        dialog.show(manager, "TagSKU")
        // Hides the progress bar that showLoading made visible once the dialog is on screen.
        progressBar.visibility = View.GONE
    }

    override fun showError(result: ReturnCode) {
        progressBar.visibility = View.GONE
    }

    override fun trackAddToCart(salePage: SalePageWrapper, mode: HomeSectionItem) {
        AnalyticsTracker.getInstance().prepareAddToCart()
        AnalyticsTracker.getInstance()
            .sendAddToCart(salePage.salePageId, salePage.title)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.webview_with_activity)
        val webSetting: WebSettings = webView.getSettings()
        webSetting.setSupportZoom(true)
        webSetting.setBuiltInZoomControls(true)
        webSetting.setJavaScriptEnabled(true)
        webSetting.setDomStorageEnabled(true)
        webSetting.setLoadsImagesAutomatically(true)
        webSetting.setDisplayZoomControls(false)
        // Under this mode, an HTTPS page cannot load HTTP subresources.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        WebViewFlags.setWebViewFlag(webView, false)
        webView.setWebViewClient(ActivityWebViewClient())
        webView.setWebChromeClient(WebChromeClient())
        val mToolbar = this.findViewById<View>(R.id.activity_page_toolbar) as Toolbar
        this.setSupportActionBar(mToolbar)
        this.setActionBarTitle(this.getString(R.string.app_name))
        // The navigation icon is tinted with the resolved theme colour, falling back to
        // default_sub_theme_color; both colour arguments are the same value.
        val upIcon = resources.getDrawable(R.drawable.btn_navi_cancel, this.getTheme())
        mToolbar.setNavigationIcon(
            ViewUtils.tintDrawable(
                upIcon, ThemeManager.getInstance().resolveColor(
                    ColorUtils.getThemeColor(), R.color.default_sub_theme_color
                ), ThemeManager.getInstance().resolveColor(ColorUtils.getThemeColor(), R.color.default_sub_theme_color)
            )
        )
        mToolbar.setNavigationOnClickListener {
            // The back action first goes to the fragment in content_frame; the activity handles it
            // only if that fragment is not a BackPressHandler or declines it.
            val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            val backPressHandler = fragment as? BackPressHandler
            // let the current fragment consume the back press first
            if (backPressHandler == null || !backPressHandler.handleBackPressed()) {
                super.onBackPressed()
            }
        }
        val bundle = intent.extras
        // When extras exist but carry no "activityId" key, Bundle.getInt returns 0, not null, so
        // onResume still fetches with id 0.
        activityId = if (bundle != null) {
            bundle.getInt("activityId")
        } else {
            null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ShareMenuHelper(this, menu, object : ShareMenuListener {
            override fun onShareClicked() {
                AnalyticsTracker.getInstance().sendEvent(getString(R.string.ga_category_share_activity_detail), getString(R.string.ga_action_share), activityDetail?.activityDataDetail?.activityId)
                AnalyticsTracker.getInstance().sendFaEvent(getString(R.string.fa_share_button),null, null, getString(R.string.fa_activity),activityDetail?.activityDataDetail?.activityId,null)
                val shareable = ShareContent.Shareable(activityDetail?.activityDataDetail?.activityName, activityDetail?.activityDataDetail?.activityId)
                // Shown before the coroutine starts and dismissed in finally, so it closes on
                // success and on failure.
                loadingDialog.show(supportFragmentManager, "")
                lifecycleScope.launch {
                    try {
                        val link = shareable.createLink()
                        // The campaign parameter embeds the activity id, e.g. id 42 gives the
                        // fa_activity string followed by "[-42]".
                        val shortUrl = ShareRepository.createShortLink(
                            ShareRequest(
                                link,
                                UtmParams(
                                    getString(R.string.fa_utm_app_sharing),
                                    getString(R.string.fa_utm_cpc),
                                    "${getString(R.string.fa_activity)}[-${activityDetail?.activityDataDetail?.activityId}]",
                                    null,
                                    null
                                ),
                                null
                            )
                        )
                        // Shared with both the original content and the short URL.
                        ShareLink.Builder().apply {
                            shareContent = shareable.content
                            shortLink = shortUrl
                        }.build().share(this@ActivityDetailActivity)
                    } catch (e: Throwable) {
                        CrashReporter.report(e)
                    } finally {
                        loadingDialog.dismiss()
                    }
                }
            }

            // Reloads the page already in the WebView; it does not fetch the activity detail
            // again.
            override fun onReloadClicked() {
                webView.reload()
            }
        }).showItems(true, true, false)
        return true
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance()
            .sendScreenView(this.getString(R.string.ga_activity_detail))
        AnalyticsTracker.getInstance().sendFaScreenView(
            getString( R.string.fa_activity),
            "$activityId",
            "$activityId",
            false
        )
        // Checked on every resume, so a change in censor state shows on return: the blur image
        // replaces the WebView while censored.
        if (CensorUtils.isCensored()) {
            blurImageLazy.value.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            blurImageLazy.value.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }
        // Fetches only once per instance: once activityDetail is set, later resumes skip the
        // network call.
        if (activityDetail == null && activityId != null) {
            lifecycleScope.launch {
                try {
                    // activityId was checked non-null just before launch and is written only in
                    // onCreate.
                    val id = activityId!!
                    val applicationId = AppConfig.getApplicationId()
                    // The API call runs on the IO dispatcher; the rest of the block runs on the
                    // main thread, where the views are touched.
                    val response = withContext(Dispatchers.IO) {
                        ActivityApi.getActivityDetail(id, applicationId)
                    }
                    if (response.isSuccessful) {
                        activityDetail = response.body()
                        val code = activityDetail?.returnCode
                        // Return codes other than these two leave the page unchanged, with no
                        // message.
                        when (code) {
                            ApiReturnCode.API0001.toString() -> {
                                // A null body skips loading, so the WebView stays empty.
                                activityDetail?.let { detail ->
                                    MemberManager.checkLogin()
                                    webView.loadUrl(detail.activityDataDetail.activityUrl)
                                    setActionBarTitle(detail.activityDataDetail.activityName)
                                }
                            }
                            ApiReturnCode.API0003.toString() -> {
                                val builder = AlertDialog.Builder(this@ActivityDetailActivity)
                                val msg = getString(R.string.activity_activity_is_closed)
                                builder.setMessage(msg)
                                val okMsg = getString(R.string.ok)
                                // Closing the dialog with OK finishes the activity, since a closed
                                // activity has nothing to show.
                                builder.setPositiveButton(okMsg) { _, _ -> finish() }
                                val dialog = builder.create()
                                dialog.show()
                            }
                        }
                    } else {
                        // An unsuccessful HTTP response shows the same generic ApiServer message
                        // ("030", "99") as the exception path below.
                        val msg = ErrorMessages.getMessage(ErrorMessages.ErrorCategory.ApiServer, "030", "99")
                        Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG)
                            .show()
                        progressBar.visibility = View.GONE
                    }
                } catch (e: Throwable) {
                    // Cancellation, e.g. when lifecycleScope ends on destroy, is rethrown so it is
                    // neither reported nor shown as an error toast.
                    if (e is CancellationException) throw e
                    CrashReporter.report(e)
                    val msg = ErrorMessages.getMessage(ErrorMessages.ErrorCategory.ApiServer, "030", "99")
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG)
                        .show()
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.showToast(this, message)
    }

    /**
     * Unlike showMessage, this also hides the progress bar, so it can end a loading state.
     */
    override fun showToast(messageRes: Int) {
        val msg = getString(messageRes)
        Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
        progressBar.visibility = View.GONE
    }

    override fun trackShare(titleRes: Int, textRes: Int, categoryRes: Int) {
        AnalyticsTracker.getInstance().sendEvent(getString(titleRes), getString(textRes), getString(categoryRes))
    }

    /**
     * Inner, so its handlers can reach the activity as this@ActivityDetailActivity.
     */
    private inner class ActivityWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // The SSL error is passed through only when AppConfig.ignoreSslError is set; otherwise
            // cancel() stops loading the page.
            if (AppConfig.ignoreSslError) {
                handler.proceed()
            } else {
                handler.cancel()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            val syncCookies = CookieManager.getInstance().getCookie(url)
            val forgetPwdIndex = url.indexOf("https://shop.example/login/ForgetPwd?", 0, false)
        }

        /**
         * Every navigated URL is logged first. Logout URLs go to WebLogoutAction and all others to
         * WebActivityAction. Returning true means the action took over, so the WebView does not
         * load the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            UserTracker.getInstance()
                .logUrl(url, getString(R.string.crashlytics_handle_message_activity_detail))
            val action: WebAction = if (UrlMatcher.isLogoutUrl(url)) {
                WebLogoutAction()
            } else {
                WebActivityAction(this@ActivityDetailActivity)
            }
            // If the action throws an Exception, false is returned and the WebView loads the URL
            // as usual.
            try {
                action.handle(this@ActivityDetailActivity, null, view, url)
                return true
            } catch (e: Exception) {
                // fall back to the WebView's default handling
            }
            return false
        }
    }
}
