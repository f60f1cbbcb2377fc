/*
 * Shows a bottom sheet for choosing a product SKU, quantity and buy options, built around one
 * SkuView whose state lives in a SkuViewModel. newInstance packs the sale page, regular-order bean
 * and mode into the arguments. The view-model factory lambda reads them back and configures the
 * SkuModel before the view model is created, which happens on first access in onCreateContentView.
 * onCreateContentView then sizes the SkuView and, for plain purchases, rearranges its constraints.
 * onViewCreated wires each LiveData to its widgets, seeds the quantity, period and regular-order
 * values, and starts loading the SKUs; onAttach must run first because attachedContext is read
 * throughout.
 */
package com.torlanix.product.sku

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import product.ProductSkuContract
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import m4.DensityUtils
import kotlinx.coroutines.launch
import app.observers.CallbackObserver
import navigation.ActivityFinisher
import app.invitecode.SkuListObserver
import app.invitecode.UiObserver
import regularorder.RegularOrderOptions
import resources.R
import product.sku.ProductSkuRepo
import product.sku.RegularOrderSetting
import product.sku.SkuModel
import product.sku.SkuViewModelFactory
import analytics.tracking.HomeSectionItem
import skuoption.ProductSkuOptionWrapper
import skuview.ConfirmClickListener
import skuview.RegularBuyClickListener
import skuview.RegularPeriodClickListener
import skuview.SkuCallback
import skuview.SkuLiveDataObserver
import skuview.SkuView
import skuview.VisibilityObserver
import skuview.WayToBuyClickListener
import skuviewmodel.LoadSkuCoroutine
import skuviewmodel.SkuStateObserver
import skuviewmodel.SkuViewModel
import skuviewmodel.SkuViewModelProviderFactory
import skuviewmodel.UiState
import ui.observers.SwitchingObserver

/**
 * Implements ProductSkuContract on top of the project's bottom-sheet base, which this class serves
 * through the onCreateContentView and handleBackPressed overrides.
 */
class ProductSKUDialogFragment : NyBottomSheetDialogFragment(), ProductSkuContract {

    companion object {
        /**
         * A null argument is stored as a null entry. The factory lambda below then skips
         * setSalePage unless both salePage and mode are present, and skips the regular-order
         * setting when regularOrder is null. The keys written here must match the ones read back
         * there character for character.
         */
        fun newInstance(
            salePage: SalePageWrapper?,
            regularOrder: SalePageRegularOrder?,
            mode: HomeSectionItem?,
            activities: List<PromotionEngineCalculateSalePage>?,
        ): ProductSKUDialogFragment {
            return ProductSKUDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.salePage", salePage)
                    putParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.regularorder", regularOrder)
                    // mode travels as a Serializable rather than a Parcelable, so it is read back
                    // with getSerializable and a safe cast to HomeSectionItem.
                    putSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.mode", mode)
                }
            }
        }
    }

    /**
     * This lambda is the factory producer for viewModels, so it runs on the first read of
     * viewModel rather than at construction, and by then arguments are already set. The same
     * SkuModel instance is passed to both the repo and SkuViewModelFactory, so the configuration
     * applied below is what the created view model's data source sees.
     */
    private val viewModelLazy = viewModels<SkuViewModel> {
        val application = AppContextHolder.get().applicationContext
        val api = SkuModel(application)
        val repo = ProductSkuRepo(api)
        val tmp = SkuViewModelFactory(application, api)

        val salePage = arguments?.getParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.salePage") as SalePageWrapper?
        val mode = arguments?.getSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.mode") as? HomeSectionItem
        val regularOrderBean = arguments?.getParcelable<SalePageRegularOrder>("com.torlanix.product.sku.ProductSKUDialogFragment.regularorder")

        // Copied onto the model only when the key is present; otherwise basketItemList keeps
        // whatever value SkuModel starts with.
        arguments?.getParcelableArrayList<Parcelable>("com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList")?.also {
            api.basketItemList = it
        }

        if (salePage != null && mode != null) {
            api.setSalePage(salePage, mode)
        }

        // Each missing field of the bean falls back to a default: no delivery periods, 0 maximum
        // periods, the Nine1 provider and the Regular option. Null entries inside
        // deliverPeriodList are dropped, so a list with one null entry in the middle loses only
        // that entry.
        regularOrderBean?.also {
            api.regularOrderSetting = RegularOrderSetting(
                deliverPeriods = it.deliverPeriodList?.filterNotNull() ?: listOf(),
                maxPeriods = it.maxDeliverCount ?: 0,
                provider = it.regularOrderProvider ?: RegularOrderProvider.Nine1,
                option = it.regularOrderOption ?: RegularOrderOption.Regular,
            )
        }

        SkuViewModelProviderFactory(repo, tmp)
    }

    private var skuView: SkuView? = null

    /**
     * Hands control back from the SkuView. onDismiss only closes the sheet, while onFinish also
     * finishes the host through attachedContext before closing.
     */
    private val callback = object : SkuCallback {

        override fun onDismiss() {
            dismiss()
        }

        override fun onFinish() {
            ActivityFinisher.finish(attachedContext)
            dismiss()
        }
    }

    /**
     * Set in onAttach. Reading it before attachment, from the callback or from
     * onCreateContentView, throws UninitializedPropertyAccessException.
     */
    private lateinit var attachedContext: Context

    /**
     * Public flag the host can read after the sheet closes. It is set to true by the SkuView's
     * add-to-cart success hook in onViewCreated and is not reset anywhere in this class.
     */
    var addToCartSucceeded: Boolean = false

    private val viewModel: SkuViewModel
        get() = viewModelLazy.value

    /**
     * Returning true after dismiss tells the base class that the back press was consumed.
     */
    override fun handleBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Reading viewModel here is its first access in this class, so the factory lambda above
        // runs at this point and configures the data source that the next check reads.
        skuView = SkuView(attachedContext).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ProductSKUDialogFragment.viewModel
            callback = this@ProductSKUDialogFragment.callback

            // The compact layout applies only to an ordinary purchase: not member-only, not a
            // regular order and not a game-ball order. Any of those three selects the else branch,
            // which makes the view three quarters of the screen height; for example, a display
            // 2400 pixels high gives 1800 pixels.
            if (this@ProductSKUDialogFragment.viewModel.productSkuRepo.dataSource.let {
                !it.isMemberOnly &&
                !it.isRegularOrder &&
                !this@ProductSKUDialogFragment.viewModel.productSkuRepo.isGameBallOrder()
            }) {

                // Compact height: hide the property list and pin the line under the image
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val root = findViewById<ConstraintLayout>(R.id.layout_product_sku_root)
                val skuPropertyScrollView = findViewById<NestedScrollView>(R.id.layout_product_sku_addcart_skuproperty_scroll_view)
                val img = findViewById<ImageView>(R.id.layout_product_sku_addcart_image)
                val line = findViewById<View>(R.id.layout_product_sku_line)
                val qtyAndConfirmLayout = findViewById<LinearLayout>(R.id.layout_product_sku_qty_and_confirm_linearlayout)
                val shadow = findViewById<ImageView>(R.id.layout_product_sku_shadow)

                skuPropertyScrollView.visibility = View.GONE
                shadow.visibility = View.GONE

                // Cloning copies the root's current constraints so that only the changes below
                // differ. Clearing the line's top removes its old anchor, so the new image-to-line
                // and line-to-row links alone decide where the line sits.
                ConstraintSet().run {
                    clone(root)
                    clear(line.id, ConstraintSet.TOP)

                    connect(
                        img.id,
                        ConstraintSet.BOTTOM,
                        line.id,
                        ConstraintSet.TOP,
                        DensityUtils.dpToPx(13f, resources.displayMetrics)
                    )
                    connect(
                        line.id,
                        ConstraintSet.BOTTOM,
                        qtyAndConfirmLayout.id,
                        ConstraintSet.TOP
                    )
                    // applyTo writes the edited set back to root; without this call the
                    // connections above would have no effect.
                    applyTo(root)
                }

            } else {

                // Full layout takes three quarters of the screen height
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (context.resources.displayMetrics.heightPixels * 0.75).toInt()
                )
            }
        }

        // skuView was assigned just above, so the non-null assertion holds here.
        return skuView!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for later use by the callback, the SkuView constructor and onStart.
        attachedContext = context
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to the sheet from the background reports the screen
        // name again.
        AnalyticsTracker.get().setScreenName(attachedContext.getString(R.string.ga_screen_name_product_sku_relay_page))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The success hook only sets the flag.
        skuView?.setOnAddToCartSuccess {
            addToCartSucceeded = true
        }

        // All observers below use the view's lifecycle owner, so they stop receiving updates when
        // the view is destroyed, while the view model itself may outlive the view.
        skuView?.let { skuView ->
            val viewModel = skuView.viewModel

            // The four core streams share one observer type, and the instances are told apart only
            // by the integer each is given.
            viewModel.skuProps.observe(
                skuView.lifecycleOwner,
                SkuLiveDataObserver(skuView, 1)
            )
            viewModel.selectedSku.observe(
                skuView.lifecycleOwner,
                SkuLiveDataObserver(skuView, 3)
            )
            viewModel.stockState.observe(
                skuView.lifecycleOwner,
                SkuLiveDataObserver(skuView, 2)
            )
            viewModel.priceState.observe(
                skuView.lifecycleOwner,
                SkuLiveDataObserver(skuView, 0)
            )

            val qtyLayout =
                skuView.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)
            // The quantity layout is given the maximum, the current quantity and the selected
            // property together with the owner that scopes them.
            qtyLayout.bind(
                skuView.lifecycleOwner,
                viewModel.maxQtyLiveData,
                viewModel.qtyLiveData,
                viewModel.selectedSkuProperty
            )

            val soldOutQtyLayout = skuView.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)
            val confirm = skuView.findViewById<Button>(R.id.layout_product_sku_confirm_btn)
            val soldOutTv = skuView.findViewById<TextView>(R.id.layout_product_sku_sold_out)
            // Sold-out changes are applied to the confirm button, the sold-out text and the
            // quantity layout together.
            viewModel.soldOutState.observe(
                skuView.lifecycleOwner,
                UiObserver(confirm, skuView, soldOutTv, soldOutQtyLayout)
            )
            // Confirm clicks go through the SkuView, which holds the view model and callback set
            // in onCreateContentView.
            confirm.setOnClickListener(
                ConfirmClickListener(skuView)
            )

            // Indicator
            val progress = skuView.findViewById<ProgressBar>(R.id.layout_product_sku_addcart_progress_bar)
            val container = skuView.findViewById<LinearLayout>(R.id.layout_product_sku_addcart_skuproperty_layout)
            // While add-to-cart is loading, this observer is given the progress bar and the
            // property container.
            viewModel.addCartLoading.observe(
                skuView.lifecycleOwner,
                SkuListObserver(skuView, progress, container)
            )

            // Observe get option list
            val optionView = mutableListOf<ProductSkuOptionView>()
            // optionView is created empty on each onViewCreated call and passed by reference, so
            // it lives only as long as the observer that holds it.
            val optionContainer = skuView.findViewById<LinearLayout>(R.id.layout_product_sku_option_container)
            viewModel.optionList.observe(
                skuView.lifecycleOwner,
                SkuListObserver(skuView, optionView, optionContainer)
            )

            val pointsPayContainer = skuView.findViewById<LinearLayout>(R.id.layout_product_points_pay_container)
            // Unlike the regular-order options, the way-to-buy option view is created in code and
            // added to its container before its title, click handler and options are set.
            val pointsPayOption = ProductSkuOptionView(skuView.context).also {
                pointsPayContainer.addView(it)
                it.setTitle(it.context.getString(R.string.select_way_to_buy))
                it.setOnOptionClick(WayToBuyClickListener(skuView))
            }
            // The container's visibility follows wayToBuyOptions through a separate observer,
            // independent of the option contents bound on the next step.
            viewModel.wayToBuyOptions.observe(
                skuView.lifecycleOwner,
                VisibilityObserver(pointsPayContainer, 1)
            )
            pointsPayOption.setOptions(skuView.lifecycleOwner, viewModel.wayToBuyOptions)

            val regularOrderOptionContainer = skuView.findViewById<LinearLayout>(R.id.layout_product_regular_order_option_container)

            // Both regular-order option views come from the inflated layout, so their ids must
            // exist in it, or the calls on the result fail.
            val regularBuyOption = skuView.findViewById<ProductSkuOptionView>(R.id.regular_order_buy_option)
            regularBuyOption.also {
                it.setTitle(it.context.getString(R.string.product_sku_regular_buy_option))
                it.setOnOptionClick(RegularBuyClickListener(skuView))
            }

            val regularPeriodOption = skuView.findViewById<ProductSkuOptionView>(R.id.regular_order_period_option)
            regularPeriodOption.also {
                it.setTitle(it.context.getString(R.string.product_sku_regular_period_option))
                it.setOnOptionClick(RegularPeriodClickListener(skuView))
            }

            val regularOrderTimesLayout = skuView.findViewById<RegularOrderTimesLayout>(R.id.regular_order_times_layout)

            // The times layout is switched from regularOrderTimes, with the SkuView passed
            // alongside it.
            viewModel.regularOrderTimes.observe(
                skuView.lifecycleOwner,
                SwitchingObserver(regularOrderTimesLayout, skuView)
            )

            // MediatorLiveData subscribes to its sources only while it has an active observer of
            // its own, so regularBuyItems feeds these two mediators only while something observes
            // them, such as whatever setOptions attaches. Both read the same source: the buy list
            // goes through a plain callback observer, and the period list goes through an observer
            // that also receives the period option and the times layout.
            val regularBuyOptionLiveData = MediatorLiveData<List<ProductSkuOptionWrapper>>().apply {
                addSource(viewModel.regularBuyItems, CallbackObserver(this))
            }

            val regularPeriodOptionLiveData = MediatorLiveData<List<ProductSkuOptionWrapper>>().apply {
                addSource(viewModel.regularBuyItems, UiObserver(skuView, regularPeriodOption, regularOrderTimesLayout, this))
            }

            // The regular-order container's visibility follows the same regularBuyItems stream
            // that feeds the two mediators.
            viewModel.regularBuyItems.observe(
                skuView.lifecycleOwner,
                VisibilityObserver(regularOrderOptionContainer, 0)
            )

            regularBuyOption.setOptions(skuView.lifecycleOwner, regularBuyOptionLiveData)
            regularPeriodOption.setOptions(skuView.lifecycleOwner, regularPeriodOptionLiveData)

            // postValue applies the value later on the main thread, so maxQty is not yet updated
            // when the next lines run; if it is posted again before dispatch, only the last value
            // is kept.
            viewModel.maxQty.postValue(viewModel.productSkuRepo.dataSource.salePageInfo.maxQty)

            // loadingState is set synchronously before the launch, so the loading state is in
            // place before the coroutine can report anything. viewModelScope belongs to the view
            // model, not the view, so the load continues if only the view is destroyed and is
            // cancelled when the view model is cleared.
            viewModel.loadingState.value = UiState.ShowLoadingState(true)
            viewModel.viewModelScope.launch(
                block = LoadSkuCoroutine(skuDisplayed = false, gameBallSkuId = null, viewModel)
            )

            // Regular orders get period items built from the sale page, each tagged with its
            // period as text, labelled with the item's own label, unselected and disabled. Other
            // sale pages get an empty list, so observers still receive a value.
            if (viewModel.productSkuRepo.dataSource.isRegularOrder) {

                viewModel.periodItems.postValue(
                    viewModel.productSkuRepo.dataSource.salePageInfo.deliverPeriodItems.map {
                        ProductSkuOptionWrapper(
                            tag = it.period.toString(),
                            isSelected = false,
                            content = it.label,
                            isEnabled = false,
                            isAvailable = true,
                            hasSelectedAttr = true
                        )
                    }
                )

                // The state observer follows wayToBuyOptions only for regular orders.
                val stateObserver = SkuStateObserver(viewModel)
                // Bound to the view lifecycle like the observers above, so it is removed when the
                // view is destroyed.
                viewModel.wayToBuyOptions.observe(skuView.lifecycleOwner, stateObserver)

            } else {
                viewModel.periodItems.postValue(listOf())
            }

            // Game-ball orders that carry a regular-order setting get their options built here
            // rather than taken from the sale page; without a setting, nothing is posted here.
            if (viewModel.productSkuRepo.isGameBallOrder()) {
                viewModel.productSkuRepo.dataSource.regularOrderSetting?.also { setting ->

                    val context = viewModel.productSkuRepo.dataSource.context

                    // Regular is preselected. Buying only once is available and selectable only
                    // when the setting's option is HasBuyOnce, so with the defaults above a null
                    // regularOrderOption never allows it.
                    val buyOptionList = listOf(
                        ProductSkuOptionWrapper(
                            tag = (BuyTypeOption.Regular.value).toString(),
                            isSelected = true,
                            content = context.getString(R.string.product_sku_regular_buy_option_regular),
                            isEnabled = false,
                            isAvailable = true,
                            hasSelectedAttr = true
                        ),
                        ProductSkuOptionWrapper(
                            tag = (BuyTypeOption.OnlyOnce.value).toString(),
                            isSelected = false,
                            content = context.getString(R.string.product_sku_regular_buy_option_only_once),
                            isEnabled = false,
                            isAvailable = (setting.option == RegularOrderOption.HasBuyOnce),
                            hasSelectedAttr = (setting.option == RegularOrderOption.HasBuyOnce)
                        )
                    )

                    // The first period is selected by default
                    val periodOptionList = setting.deliverPeriods.mapIndexed { index, period ->
                        ProductSkuOptionWrapper(
                            tag = period.toString(),
                            isSelected = (index == 0),
                            isEnabled = false,
                            isAvailable = true,
                            hasSelectedAttr = true,
                            content = context.getString(
                                R.string.product_sku_regular_period_option_content,
                                period.toString()
                            )
                        )
                    }

                    // Periods such as 7 and 14 give two options tagged "7" and "14", with "7"
                    // selected because it is at index 0; an empty period list gives no period
                    // options. isContinuous is always true on this path.
                    viewModel.regularBuyOptions.postValue(
                        RegularOrderOptions(
                            buyOptions = buyOptionList,
                            periodOptions = periodOptionList,
                            isContinuous = true
                        )
                    )

                    // Both this post and the next carry maxPeriods, which is 0 when the bean had
                    // no maxDeliverCount.
                    viewModel.regularProvider.postValue(setting.maxPeriods)

                    viewModel.regularPeriod.postValue(setting.maxPeriods)
                }
            }
        }
    }
}
