/*
 * A bottom sheet that shows a quick-checkout order summary and lets the user check out, edit or
 * navigate away. onCreateContentView inflates the layout and gathers its child views into a
 * DetailPageBinding sized to 78% of the screen height. onViewCreated styles a few texts, shows or
 * hides a group by service type, and registers click listeners and view-model observers, each
 * built with this fragment and an integer. Each onResume asks the view model to fetch order info
 * with the stored promo code. handleAction and handleEvent turn view-model actions and popup
 * events into checkout, dismissal or navigation. binding must be assigned in onCreateContentView
 * before onViewCreated or any handler touches it.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.px.RetailStoreAction
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import app.listeners.BrowserLauncher
import navigation.ActionCommand
import app.views.DetailPageBinding
import el.DeepLinkResolverImpl
import config.AppConfig
import locale.LanguageUtils
import navigation.ActivityFinisher
import price.PriceFormatBuilder
import price.PriceFormatHelper
import price.PriceFormatter
import java.math.BigDecimal
import jj.toMainActivity
import jj.toShoppingCartActivity
import theme.ThemeManager
import p3.PromoCodeStore
import app.bootstrap.ColorResources
import app.bootstrap.DrawableResources
import router.AppRouter
import q8.BubbleHintIds
import layouts.IncludedLayoutBinding as BubbleHintBinding
import s3.ActivityRouter
import sd.PopupEvent
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import we.GoToHomeIntentConfig
import we.MemberCardRepository
import we.PopupClickListener
import we.PopupObserver
import y6.RetailStoreServiceType
import app.navigation2.DeepLinkUtils
import app.navigation2.Navigator
import z2.DeepLinkHandler
import deeplink.DeepLinkRegistry

/**
 * Its service type comes from the fragment arguments, and its state comes from the view model,
 * which outlives individual view instances.
 */
class QuickCheckoutOrderInfoPopup : NyBottomSheetDialogFragment() {

    /**
     * The lambda supplies the factory that builds the view model, and viewModels scopes it to this
     * fragment. It is created on the first getViewModel call and reused after that.
     */
    private val viewModelLazy: Lazy<QuickCheckoutOrderInfoViewModel> =
        viewModels<QuickCheckoutOrderInfoViewModel> { MemberCardRepository() }

    /**
     * Assigned only in onCreateContentView; onViewCreated and the handlers read it afterwards, and
     * any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailPageBinding

    /**
     * Read from the arguments on every access rather than cached. A missing argument, or a value
     * of another type, falls back to Unknown, so callers never see null.
     */
    val serviceType: RetailStoreServiceType
        get() = arguments?.getSerializable(ARG_SERVIC_TYPE) as? RetailStoreServiceType
            ?: RetailStoreServiceType.Unknown

    /**
     * Every use goes through this accessor, so the first caller triggers lazy creation.
     */
    fun getViewModel(): QuickCheckoutOrderInfoViewModel {
        return viewModelLazy.value
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout params, and the sheet adds
        // the returned view itself.
        val view = inflater.inflate(LayoutResources.quick_checkout_order_info_popup, container, false)
        val bottomArea = requireChildView<ConstraintLayout>(view, IdRes2.bottom_area)
        val bottomAreaNormalGroup = requireChildView<Group>(view, IdRes2.bottom_area_normal_group)
        // The bubble hint is an included layout, so its message and triangle are looked up inside
        // the included view with BubbleHintIds, not in the root.
        val bubbleHint = requireChildView<View>(view, IdRes2.bubble_hint).let { bubbleHintView ->
            val message = requireChildView<TextView>(bubbleHintView, BubbleHintIds.bottom_right_bubble_hint_message)
            val triangle = requireChildView<ImageView>(bubbleHintView, BubbleHintIds.bubble_hint_triangle_down)
            // Throws ClassCastException if the included layout's root is not a ConstraintLayout.
            BubbleHintBinding(bubbleHintView as ConstraintLayout, message, triangle)
        }
        // The arguments are positional and must follow DetailPageBinding's constructor order. Any
        // missing id fails here with a NullPointerException naming the resource, before the view
        // is shown.
        binding = DetailPageBinding(
            view as ConstraintLayout,
            bottomArea,
            bottomAreaNormalGroup,
            bubbleHint,
            requireChildView<TextView>(view, IdRes2.checkout_hint),
            requireChildView<IconTextView>(view, IdRes2.close_btn),
            requireChildView<TextView>(view, IdRes2.confirm_btn),
            requireChildView<TextView>(view, IdRes2.confirm_checkout_btn),
            requireChildView<TextView>(view, IdRes2.coupon_discount),
            requireChildView<Group>(view, IdRes2.coupon_group),
            requireChildView<TextView>(view, IdRes2.coupon_title),
            requireChildView<TextView>(view, IdRes2.edit_order_btn),
            requireChildView<View>(view, IdRes2.empty_view),
            requireChildView<Group>(view, IdRes2.error_group),
            requireChildView<IconTextView>(view, IdRes2.error_icon),
            requireChildView<TextView>(view, IdRes2.error_message),
            requireChildView<NestedScrollView>(view, IdRes2.order_info_scroll_view),
            requireChildView<TextView>(view, IdRes2.order_info_title),
            requireChildView<TextView>(view, IdRes2.pay_type),
            requireChildView<View>(view, IdRes2.pay_type_divider),
            requireChildView<TextView>(view, IdRes2.pay_type_title),
            requireChildView<TextView>(view, IdRes2.products_count),
            requireChildView<View>(view, IdRes2.products_divider),
            requireChildView<TextView>(view, IdRes2.products_info),
            requireChildView<LinearLayout>(view, IdRes2.products_list),
            requireChildView<ProgressBar>(view, IdRes2.progressbar),
            requireChildView<TextView>(view, IdRes2.promotion_discount),
            requireChildView<Group>(view, IdRes2.promotion_group),
            requireChildView<TextView>(view, IdRes2.promotion_title),
            requireChildView<Group>(view, IdRes2.receiver_group),
            requireChildView<TextView>(view, IdRes2.recipient_address),
            requireChildView<View>(view, IdRes2.recipient_divider),
            requireChildView<TextView>(view, IdRes2.recipient_info_title),
            requireChildView<TextView>(view, IdRes2.recipient_name),
            requireChildView<TextView>(view, IdRes2.recipient_phone),
            requireChildView<TextView>(view, IdRes2.shipping_fee),
            requireChildView<TextView>(view, IdRes2.shipping_fee_discount),
            requireChildView<Group>(view, IdRes2.shipping_fee_discount_group),
            requireChildView<TextView>(view, IdRes2.shipping_fee_discount_title),
            requireChildView<TextView>(view, IdRes2.shipping_fee_title),
            requireChildView<TextView>(view, IdRes2.total_payment),
            requireChildView<TextView>(view, IdRes2.total_payment_title),
            requireChildView<TextView>(view, IdRes2.total_price),
            requireChildView<TextView>(view, IdRes2.total_price_title)
        )
        // Fixes the height at 78% of the display, truncated by toInt. For example, a 2400 px tall
        // screen gives 1872 px. Replacing the root's layout params keeps that height whatever the
        // content size, and the scroll view handles overflow.
        val fixedHeightInPixels = (inflater.context.resources.displayMetrics.heightPixels * 0.78).toInt()

        // Set the layout height using LayoutParams
        binding.rootLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            fixedHeightInPixels
        )

        // This is the same view that was inflated, now typed through the binding.
        return binding.rootLayout
    }

    // Throws like a generated view binding when a required child view is missing
    private fun <T : View> requireChildView(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

    /**
     * Maps each view-model action to UI work. Checkout is delegated back to the view model, and
     * actions with no branch, such as Nothing, fall through to else and do nothing.
     */
    fun handleAction(action: QuickCheckoutOrderInfoViewModel.Action) {
        when (action) {
            QuickCheckoutOrderInfoViewModel.Action.Checkout -> {
                getViewModel().checkout()
            }
            QuickCheckoutOrderInfoViewModel.Action.DismissPopup -> {
                dismiss()
            }
            QuickCheckoutOrderInfoViewModel.Action.GoToHome -> {
                // The route is configured with GoToHomeIntentConfig before open, so those intent
                // settings apply to the launch.
                val routeMeta = AppRouter.toMainActivity(MainActivityArgs())
                routeMeta.configure(GoToHomeIntentConfig)
                routeMeta.open(requireContext(), null)
            }
            QuickCheckoutOrderInfoViewModel.Action.GoToTradesOrderList -> {
                // The destination is addressed by a string route key and given a bundle from
                // default MyTradesOrderArgs.
                ActivityRouter.build("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs().toBundle())
                    .open(requireContext(), null)
            }
            QuickCheckoutOrderInfoViewModel.Action.SelectRetailStore -> {
                // Passes the default mode, 0 and the Back type value, then navigates with the
                // current context.
                ActivityFinisher.finishWith(
                    SelectRetailStoreFragment.Mode.getDefault(),
                    0,
                    RetailStoreAction.Type.Back.value
                ).navigate(requireContext())
            }
            // serviceType.value is forwarded so the cart opens for the same service type.
            QuickCheckoutOrderInfoViewModel.Action.GoToShoppingCart -> {
                AppRouter.toShoppingCartActivity(ShoppingCartActivityArgs(serviceType.value))
                    .open(requireContext(), null)
                // Dismissed only after the cart screen is opened, so the popup does not stay on
                // top of it.
                dismiss()
            }
            else -> Unit
        }
    }

    /**
     * Only Redirect does work, and only when response is non-null and non-empty. Every other event
     * becomes Action.Nothing, which handleAction ignores.
     */
    fun handleEvent(event: PopupEvent, response: String?) {
        when (event) {
            PopupEvent.Redirect -> {
                if (!response.isNullOrEmpty()) {
                    // response is concatenated straight after the domain with no separator, so it
                    // has to begin with a path separator to form a valid URL.
                    val url = "https://${AppConfig.AppSettingsInstance.getDomain()}"
                    val shopId = AppConfig.AppSettingsInstance.getShopId()
                    val redirectUrl: String = response
                    // appendQueryParameter encodes shopId and keeps any query already present in
                    // response.
                    Uri.parse(url + redirectUrl)
                        .buildUpon()
                        .appendQueryParameter("shopId", shopId.toString())
                        .build()
                        .toString()
                        .let {
                            // Resolution order is: a registered deep-link handler's ActionCommand
                            // first, then the browser launcher if DeepLinkUtils accepts the URL,
                            // and otherwise the in-app web view with controls.
                            val handler: DeepLinkHandler? = DeepLinkRegistry.handler
                            val action: ActionCommand? =
                                if (handler != null) (handler as DeepLinkResolverImpl).resolve(it) else null
                            if (action != null) {
                                action.go(requireContext())
                            } else if (DeepLinkUtils.canHandle(it, false)) {
                                // activity is passed as-is and may be null if the fragment has
                                // been detached.
                                BrowserLauncher.open(activity, it)
                            } else {
                                Navigator.openWebViewWithControls(requireContext(), it, false)
                            }
                        }
                }
            }
            else -> {
                // Routed through handleAction so that non-redirect events share its else branch.
                handleAction(QuickCheckoutOrderInfoViewModel.Action.Nothing)
            }
        }
    }

    /**
     * The resource is first resolved to an ARGB int for the current context, then passed through
     * ThemeManager, which may substitute a themed color.
     */
    fun setRedTextColor(redTextView: TextView) {
        val originalColor = ContextCompat.getColor(requireContext(), ColorResources.cms_color_regularRed)
        val modifiedColor = ThemeManager.getInstance().getColor(originalColor)
        redTextView.setTextColor(modifiedColor)
    }

    /**
     * Writes a formatted, symbol-bearing price into textView and returns the same view for
     * chaining. A null price is shown as zero. Both branches build an identical builder from the
     * current currency code and its exchange rate, and the only difference is applyExchangeRule
     * when exchangeRule is true. If PriceFormatHelper has not been initialised, checkNotNull
     * throws IllegalStateException with the companion message.
     */
    fun formatPrice(textView: TextView, price: BigDecimal?, exchangeRule: Boolean): TextView {
        val result: String
        if (exchangeRule) {
            val helper = checkNotNull(PriceFormatHelper.instance) { PRICE_FORMAT_HELPER_NOT_INIT }
            val formatter = PriceFormatter(LanguageUtils.getCurrencyInfo(helper.countryCodeProvider.currencyCode))
            val priceValue = price ?: BigDecimal.ZERO
            val rateHelper = checkNotNull(PriceFormatHelper.instance) { PRICE_FORMAT_HELPER_NOT_INIT }
            val provider = rateHelper.countryCodeProvider
            val builder = PriceFormatBuilder(
                formatter,
                priceValue,
                LanguageUtils.getExchangeRate(provider, provider.currencyCode)
            )
            // Applied before toString, so the formatted text already reflects the exchange rule.
            builder.applyExchangeRule()
            builder.showSymbol = true
            result = builder.toString()
        } else {
            val helper = checkNotNull(PriceFormatHelper.instance) { PRICE_FORMAT_HELPER_NOT_INIT }
            val formatter = PriceFormatter(LanguageUtils.getCurrencyInfo(helper.countryCodeProvider.currencyCode))
            val priceValue = price ?: BigDecimal.ZERO
            val rateHelper = checkNotNull(PriceFormatHelper.instance) { PRICE_FORMAT_HELPER_NOT_INIT }
            val provider = rateHelper.countryCodeProvider
            val builder = PriceFormatBuilder(
                formatter,
                priceValue,
                LanguageUtils.getExchangeRate(provider, provider.currencyCode)
            )
            builder.showSymbol = true
            result = builder.toString()
        }
        textView.text = result
        return textView
    }

    /**
     * Fetching in onResume rather than once means the order info is reloaded every time the popup
     * returns to the foreground, picking up any promo code saved in the meantime.
     */
    override fun onResume() {
        super.onResume()
        // A fresh store is created on every resume, so the promo code and its pool group id are
        // read at fetch time.
        val promoCodeStore = PromoCodeStore(requireContext())
        getViewModel().fetchOrderInfo(
            serviceType = serviceType.value,
            promoCode = promoCodeStore.getPromoCode(),
            promoCodePoolGroupId = promoCodeStore.getPromoCodePoolGroupId()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bottomSheetDialog is nullable, so the background is applied only when the dialog exists.
        bottomSheetDialog?.setContainerBackground(DrawableResources.bg_quick_checkout_order_info_popup)

        ThemeManager.getInstance().applyStatusStyle(binding.statusText)
        ThemeManager.getInstance().applyValueStyle(binding.valueText)
        ThemeManager.getInstance().applyStatusStyle(binding.detailText)

        // Only PartialPickup hides the group. Every other type, including the Unknown fallback,
        // makes it visible again, which also resets a view reused after an earlier hide.
        if (serviceType == RetailStoreServiceType.PartialPickup) {
            binding.moreGroup.isGone = true
        } else {
            binding.moreGroup.isVisible = true
        }

        // Each listener gets this fragment and a distinct integer, 0 to 3, one per clickable view.
        binding.valueText.setOnClickListener(PopupClickListener(this, 0))
        binding.detailText.setOnClickListener(PopupClickListener(this, 1))
        binding.statusText.setOnClickListener(PopupClickListener(this, 2))
        binding.iconText.setOnClickListener(PopupClickListener(this, 3))

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and registered again with a new view, which avoids duplicate deliveries to a dead
        // binding. Each PopupObserver is built with this fragment and an integer, and that integer
        // alone distinguishes which view-model stream it is attached to.
        getViewModel().actionEvent.observe(viewLifecycleOwner, PopupObserver(this, 0))
        getViewModel().loadingEvent.observe(viewLifecycleOwner, PopupObserver(this, 10))
        getViewModel().reloadingEvent.observe(viewLifecycleOwner, PopupObserver(this, 11))
        getViewModel().dismissPopupEvent.observe(viewLifecycleOwner, PopupObserver(this, 12))
        getViewModel().showPopupEvent.observe(viewLifecycleOwner, PopupObserver(this, 13))
        getViewModel().loadedEvent.observe(viewLifecycleOwner, PopupObserver(this, 14))
        getViewModel().goToHomeEvent.observe(viewLifecycleOwner, PopupObserver(this, 15))
        getViewModel().goToShoppingCartEvent.observe(viewLifecycleOwner, PopupObserver(this, 16))
        getViewModel().selectRetailStoreEvent.observe(viewLifecycleOwner, PopupObserver(this, 17))
        getViewModel().errorEvent.observe(viewLifecycleOwner, PopupObserver(this, 18))
        getViewModel().redirectEvent.observe(viewLifecycleOwner, PopupObserver(this, 1))
        getViewModel().tipInfoEvent.observe(viewLifecycleOwner, PopupObserver(this, 2))
        getViewModel().giftInfoEvent.observe(viewLifecycleOwner, PopupObserver(this, 3))
        getViewModel().couponInfo.observe(viewLifecycleOwner, PopupObserver(this, 4))
        getViewModel().orderDetail.observe(viewLifecycleOwner, PopupObserver(this, 5))
        getViewModel().orderInfo.observe(viewLifecycleOwner, PopupObserver(this, 6))
        getViewModel().deliveryInfo.observe(viewLifecycleOwner, PopupObserver(this, 7))
        getViewModel().shippingFee.observe(viewLifecycleOwner, PopupObserver(this, 8))
        getViewModel().checkoutHint.observe(viewLifecycleOwner, PopupObserver(this, 9))
    }

    /**
     * ARG_SERVIC_TYPE must match the key used wherever the service type is put into this
     * fragment's arguments, or serviceType falls back to Unknown.
     */
    companion object {
        private const val ARG_SERVIC_TYPE = "arg_service_type"
        private const val PRICE_FORMAT_HELPER_NOT_INIT =
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
    }
}
