/*
 * Loads the shop's store-selection web page for one coupon and turns the page's choose link into a
 * native exchange flow. onCreate decodes the coupon and quantity and builds the page URL before
 * calling the base onCreate. The web view client catches the choose path to show a confirm dialog,
 * and offers retry or close when the main frame fails. showLoading and hideLoading keep at most
 * one loading dialog, and onStop clears the requests held in disposableHolder.
 */
package com.torlanix.module.coupon.web

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import cache.CacheHolder
import com.google.gson.Gson
import com.torlanix.R
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.web.WebViewWithControlsFragment
import config.AppConfig
import config.NyConfig
import coupon.selectstore.CouponDialogClickListener
import coupon.selectstore.StoreCouponExchangeClickListener
import dialog.DialogHelper

/**
 * The shop's store list for exchanging points for [coupon] at a store. Choosing a store asks to
 * confirm, then exchanges; the result dialog leads on to the coupon.
 *
 * Arguments: the coupon as JSON under [ARG_COUPON] and how many under [ARG_QUANTITY] (1 when
 * absent).
 */
class CouponSelectStoreWebViewFragment : WebViewWithControlsFragment() {

    /**
     * Set in onCreate; reading it any earlier throws.
     */
    lateinit var coupon: Coupon
    val disposableHolder = CacheHolder()
    val couponService: CouponService
        get() = TorlaNixApiClientV2.couponService
    /**
     * Defaults to 1 and is replaced from the arguments in onCreate.
     */
    private var quantity = 1
    private var loading: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing arguments act as an empty bundle, so the quantity falls back to 1.
        val args = arguments ?: Bundle()
        coupon = Gson().fromJson(args.getString(ARG_COUPON), Coupon::class.java)
        quantity = args.getInt(ARG_QUANTITY, 1)
        // The page path is PAGE, with the shop id and coupon id added as the shopId and couponId
        // query parameters.
        url = Uri.parse("${NyConfig.getServerScheme()}://${NyConfig.getWebServerHostName()}/$PAGE").buildUpon()
            .appendQueryParameter("shopId", AppConfig.AppSettingsInstance.getShopId().toString())
            .appendQueryParameter("couponId", coupon.id.toString())
            .build().toString()
        super.onCreate(savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // Pending requests are dropped each time the screen stops, not only when it is destroyed.
        disposableHolder.compositeDisposable.clear()
    }

    override fun createWebViewClient(): WebViewClient = object : DefaultWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            // The path is compared without its leading slash, against PAGE followed by /Choose.
            // Any other URL goes to the default client.
            if (uri.path?.trimStart('/') != "$PAGE/Choose") return super.shouldOverrideUrlLoading(view, url)
            // A missing query parameter becomes an empty string rather than null.
            confirmStore(uri.getQueryParameter("outerLocationCode").orEmpty(), uri.getQueryParameter("storeName").orEmpty())
            // Returning true stops the web view from loading the choose URL.
            return true
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Only a main-frame failure counts as the store list failing to load; failed
            // subresources are ignored.
            if (request.isForMainFrame) showLoadFailed()
        }
    }

    /** Asks before exchanging at the chosen store. */
    private fun confirmStore(outerLocationCode: String, storeName: String) {
        // The exchange itself is left to StoreCouponExchangeClickListener, which gets the coupon
        // id, quantity, store code and store name.
        DialogHelper.showConfirm(
            context,
            getString(R.string.coupon_select_store_confirm, coupon.title, storeName),
            true,
            getString(R.string.coupon_select_store_exchange),
            StoreCouponExchangeClickListener(this, coupon.id, quantity, outerLocationCode, storeName),
        )
    }

    /** The store list did not load: close, or load it again. */
    private fun showLoadFailed() {
        // Both buttons use the same listener type, told apart by 1 for retry and 0 for close.
        DialogHelper.showConfirmDialog(
            context,
            getString(R.string.coupon_select_store_load_failed),
            false,
            getString(R.string.coupon_select_store_retry),
            CouponDialogClickListener(this, 1),
            getString(R.string.coupon_exchange_dialog_close),
            CouponDialogClickListener(this, 0),
        )
    }

    fun showLoading() {
        // Returns if a dialog is already showing, so repeated calls show only one. It also returns
        // when the fragment is not added, since childFragmentManager needs a host.
        if (loading != null || !isAdded) return
        loading = LoadingDialogFragment().also { it.show(childFragmentManager, "coupon.exchange.loading") }
    }

    fun hideLoading() {
        // dismissAllowingStateLoss can still run after the state has been saved.
        loading?.dismissAllowingStateLoss()
        loading = null
    }

    companion object {
        const val ARG_COUPON = "coupon"
        const val ARG_QUANTITY = "quantity"
        /**
         * Also the prefix of the choose path matched in shouldOverrideUrlLoading.
         */
        private const val PAGE = "V2/Coupon/SelectStore"
    }
}
