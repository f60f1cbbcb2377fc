/*
 * Hosts a web page for adding a credit card or opening an instalment, and bridges that page to the
 * app. onCreate reads the URL, page type and payment method uuid from the arguments. onViewCreated
 * configures the WebView, registers this fragment as the script object "android", installs a
 * back-press confirmation and then loads the URL. The page calls getAppInfo to pull wallet, user
 * or card-page data as JSON, and triggerApp to push token updates, close or back actions.
 * FinishUrlWebViewClient records the current page URL for the user-data origin check and ends the
 * flow once the page reaches the finish callback path.
 */
package com.garravio.sdk.wallet

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.IdRes2
import app.wallet.ui.JsonAdapters
import app.wallet.ui.LayoutRes
import app.wallet.ui.NetworkMoshiHolder
import app.wallet.ui.StringResources
import app.wallet.ui.WalletViewModel2
import cms.view.ReviewContentLayoutRunnable
import com.garravio.sdk.wallet.data.jsi.TriggerPayloadAdapter
import com.garravio.sdk.wallet.view.SimpleToolBar
import com.squareup.moshi.Moshi
import adapters.ModelAdapterFactory
import settings.SdkSettings
import com.garravio.sdk.wallet.SdkEnvironment as ServerType

class WalletCardFragment : Fragment() {

    /**
     * Card page to load; when it is null the web view stays empty. It is also the reference origin
     * for the user-data check in getAppInfo.
     */
    private var url: String? = null
    /**
     * Set in onViewCreated and disabled on the finish callback, so the closing back press skips
     * the confirmation.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Defaults apply when no arguments are given; type picks the toolbar title and is returned in
     * the fragment result.
     */
    private var type: CreditCardPageType = CreditCardPageType.Add
    private var paymentMethodUuid: String = ""
    /** The page the web view shows now, set as each page starts loading. */
    @Volatile private var pageUrl: String? = null

    /**
     * Scoped to the activity's ViewModelStore, so every fragment of the same activity shares this
     * instance.
     */
    private val viewModelLazy = createViewModelLazy(
        WalletViewModel2::class,
        storeProducer = { requireActivity().viewModelStore },
    )

    /**
     * Lazy, because requireContext throws before the fragment is attached.
     */
    private val sdkSettingsLazy = lazy { SdkSettings(requireContext()) }
    internal val viewModel: WalletViewModel2 get() = viewModelLazy.value
    internal val sdkSettings: SdkSettings get() = sdkSettingsLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Argument keys: param3 is the URL, param2 the page type name, and param1 the payment
        // method uuid, which falls back to an empty string.
        arguments?.let {
            url = it.getString("param3")
            type = CreditCardPageType.from(it.getString("param2"))
            paymentMethodUuid = it.getString("param1") ?: ""
        }
    }


    /**
     * Called by page scripts on a WebView background thread rather than the main thread. A payload
     * that fails to parse becomes null and ends with an empty string, and so does an unknown event
     * type.
     */
    @JavascriptInterface
    fun getAppInfo(payload: String): String {
        val infoPayload = try {
            val moshiBuilder = Moshi.Builder()
            moshiBuilder.add(ModelAdapterFactory())
            moshiBuilder.build().adapter(InfoPayload::class.java).fromJson(payload)
        } catch (e: Exception) {
            null
        }

        // Requested page is matched by enum name, ignoring case
        val eventType = infoPayload?.eventType
        // For example, eventType "creditcardpage" selects PageType.CreditCardPage; when nothing
        // matches, pageType stays null.
        var pageType: PageType? = null
        if (eventType != null) {
            for (candidate in PageType.values()) {
                if (candidate.name.equals(eventType, ignoreCase = true)) {
                    pageType = candidate
                    break
                }
            }
        }

        when (pageType) {
            PageType.Wallet -> {
                // The wallet config must hold pubableKey; when it is missing this throws rather
                // than returning an empty string.
                val map = sdkSettings.getConfig("wallet") as Map<String, Any>
                val publishable = map["pubableKey"] as String?
                    ?: throw Exception("no publishable key")

                // The server type is read from the stored preference, defaulting to an empty
                // string when unset, and is sent by its enum name.
                val serverType = ServerType.fromValue(
                    sdkSettings.store.preferences.getString("garravio.servertype", "")
                ).name
                val uni = sdkSettings.getUniqueId()

                val m = WebWalletInfo(publishable, serverType, uni)
                return NetworkMoshiHolder.moshi.adapter(WebWalletInfo::class.java).toJson(m)
            }
            PageType.User -> {
                // The token goes only to a page from the origin of the card URL this screen opened.
                val page = Uri.parse(pageUrl.orEmpty())
                val home = Uri.parse(url.orEmpty())
                // The origins match only if scheme and authority (host and port) are both equal,
                // so an http page under an https card URL, or a page on another host, gets an
                // empty string.
                if (page.scheme != home.scheme || page.authority != home.authority) return ""
                val l = WebUserInfo(viewModel.accessToken, viewModel.user.uuid)
                val js = JsonAdapters.moshi.adapter(WebUserInfo::class.java).toJson(l)
                return js
            }
            PageType.CreditCardPage -> {
                // Tells the page which flow it is in and which payment method it concerns.
                val l = WebCreditCardPageInfo(type.name, paymentMethodUuid)
                val js = JsonAdapters.moshi.adapter(WebCreditCardPageInfo::class.java).toJson(l)
                return js
            }
            else -> {}
        }

        return ""
    }

    /**
     * Called by the page to drive the app. A payload that fails to parse becomes null, and
     * findByName is then given null.
     */
    @JavascriptInterface
    fun triggerApp(payload: String) {
        val triggerPayload = try {
            val moshiBuilder = Moshi.Builder()
            moshiBuilder.add(TriggerPayloadAdapter())
            moshiBuilder.add(ModelAdapterFactory())
            moshiBuilder.build().adapter(TriggerPayload::class.java).fromJson(payload)
        } catch (e: Exception) {
            null
        }

        val action = WalletCloseAction.findByName(triggerPayload?.action)

        when (action) {
            WalletCloseAction.UpdateToken -> {
                // The token is updated only when the data is an UpdateTokenPayload; any other data
                // is ignored.
                val tokenPayload = triggerPayload?.data as? UpdateTokenPayload
                tokenPayload?.let {
                    viewModel.updateToken(it.token)
                }
            }
            WalletCloseAction.CloseWallet -> {
                val closePayload = triggerPayload?.data as? CloseWalletPayload
                // Missing data or a missing status falls back to the SystemError name.
                val result = closePayload?.status ?: WalletResult.SystemError.name
                // Posted to the main thread because bridge calls arrive on a background thread.
                requireActivity().runOnUiThread(
                    com.google.android.exoplayer2.video.DeferredAction(this, result)
                )
            }

            WalletCloseAction.Back -> {
                requireActivity().runOnUiThread(
                    ReviewContentLayoutRunnable(this)
                )
            }

            else -> { /* nothing to do */ }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(LayoutRes.fragment_add_credit_card_web, container, false)
    }


    /**
     * An inner class, so it can read and write the fragment's fields and reach its activity.
     */
    inner class FinishUrlWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Recorded before loading, so that getAppInfo checks the origin of the page being
            // shown.
            pageUrl = url
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            val path = request?.url?.path
            // The match is case-insensitive and checks the path only, so a path such as
            // /Wallet/Payment-Method-Callback/Finish with any host or query also matches.
            if (request != null && path != null && path.contains("wallet/payment-method-callback/finish", true)) {
                val uri = request.url
                // The err parameter is null when absent, and that null is passed on as the error
                // message.
                val errCode = uri?.getQueryParameter("err")

                // Disabled first, so the back press below is not caught by the confirmation
                // callback.
                backCallback?.isEnabled = false

                // The result under add.credit.card carries the page type name and the error code.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "add.credit.card", bundleOf(
                        "param2" to type.name,
                        "add.credit.card.error.message" to errCode,
                    )
                )
                requireActivity().onBackPressedDispatcher.onBackPressed()
                // Returning true keeps the WebView from loading the finish URL itself.
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorRes.black_100)
        val webView = view.findViewById<WebView>(IdRes2.webview)

        view.findViewById<SimpleToolBar>(IdRes2.add_credit_card_toolbar).apply {
            setNavigationButton(
                DrawableRes2.icon_common_close,
                requireContext().getColor(ColorRes.black_900)
            ) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // This when is exhaustive over the page types, so each new type needs a title here.
            val titleId = when(type) {
                CreditCardPageType.Add -> StringResources.add_credit_card_title
                CreditCardPageType.Instalment -> StringResources.open_instalment_title
            }

            setTitle(getString(titleId))
            setTitleColor( requireContext().getColor(ColorRes.black_900))
        }

        //enter auto focus
        if (webView != null) {
            webView.requestFocus(View.FOCUS_DOWN)

            val settings = webView.settings
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Blocks http resources inside an https page.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Remote debugging is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled(
                (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )

            webView.webViewClient = FinishUrlWebViewClient()

            // Removes interfaces that some older system WebViews inject on their own.
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")

            // Keeps the WebView from offering to save form passwords.
            webView.settings.savePassword = false
        }

        // Exposes the @JavascriptInterface methods of this fragment to page scripts as
        // window.android.
        webView.addJavascriptInterface(this, "android")

        // Tied to the view lifecycle, so it is removed when the view is destroyed. Each back press
        // shows a confirmation with back_interrupt_description, and its confirm action clears
        // isEnabled and then sends the back press again.
        backCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
           WalletHomeFragment().apply {
              setDescription(this@WalletCardFragment.getString(StringResources.back_interrupt_description))

              val positiveConfirmed : () -> Unit = {
                  isEnabled = false
                  this@WalletCardFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
              }

              setPositiveButton(null, positiveConfirmed)
           }.showIn(requireActivity())
        }

        // The load starts last, after the client, the bridge and the back handler are in place, so
        // the first page already has all of them.
        url?.let {
            webView.loadUrl(it)
        }
    }
}
