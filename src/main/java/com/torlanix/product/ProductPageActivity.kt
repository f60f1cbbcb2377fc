/*
 * Shows one product sale page and reacts to what the user does on it. onCreate reads the
 * navigation arguments, builds the toolbar and bottom button, and restores any saved fragments.
 * Each onResume without loaded data calls loadSalePageByKind. Its result arrives in
 * onSalePageLoaded, which stores the wrapper and related lists, derives descriptions, HTML,
 * promotions and tags, then creates or refreshes the two screen fragments and logs a view event.
 * salePageWrapper, regularOrder and isShoppingCartMode are shared by the bottom-button listeners,
 * the SKU dialog in refresh() and the share flow, so onCreate must run before any of them.
 */
package com.torlanix.product

import navigation.ActivityFinisher
import android.app.AlertDialog as PlatformAlertDialog
import analytics.AnalyticsTracker
import analytics.FacebookEventHelper
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import app.CurrentActivityHolder
import app.bootstrap.IdManager
import app.R
import brivono.BackInStockHelper
import base.R as BaseR
import com.facebook.appevents.AppEventsLogger
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepagev2info.TargetRegionType
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductDisplayType
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.productplus.ProductPlusWebActivity
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import com.torlanix.ui.ProductBottomButton
import common.AppRaterLaterListener
import common.AppRaterNoThanksListener
import common.AppRaterRateListener
import app.navigation2.Navigator
import date.DateUtils
import app.callback.dispatch.CallbackDispatcher as ScreenSelectedListener
import errorcode.ErrorCode
import fbevent.FbEventIdHelper
import java.util.Collections
import kotlinx.coroutines.launch
import ui.observers.EventLiveData
import observer.ShoppingPriceHintObserver
import garvinor.GarviNorView
import producttag.VirtualProductTag
import catalog.Brand as RelatedBrand
import router.IntentRouter
import router.NavigatorResources
import salepageinfo.AdditionalInfo
import w6.SalePageHotList as ProductSalePageHotList
import y6.RetailStoreServiceType as ServiceTypeDef
import settings.AppSettings
import share.OnShareClickListener
import share.ShareMenuHelper
import shareurl.IShareUrl
import shop.PromotionHelper
import shop.ShopFeatures
import shop.ShoppingPriceHintState
import g2.SoldOutActionType as SoldOutActionTypeDef
import z6.StaffBoardItem
import status.SalePageStatus as StatusDef
import app.ui.click.DimensionUtils
import theme.IconDrawableFactory
import theme.ThemeColors
import theme.ThemeManager as ThemeProvider
import theme.ActionBarStyle as ToolbarElevation
import analytics.tracking.ProductPageContentAddToCart
import analytics.tracking.ShoppingCartProductPage
import util.LogHelper
import utils.MemoryUtils
import image.ImageLoader
import util.bindView

class ProductPageActivity : AbsDataDroidProductActivity(),
    ProductFirstScreenPresenter,
    StringCallback,
    Refreshable,
    ShoppingCartAddShoppingCartBtn.OnCloseListener {

    /**
     * One dialog instance, reused: onAddToCartClick shows it and the coroutine that prepares the
     * calendar intent dismisses it first.
     */
    private val loadingDialog = LoadingDialogFragment()

    /**
     * Only saved, restored and read here: when true, onResume marks the first screen's
     * favoriteEvent as shared and passes the flag to the bottom button.
     */
    private var isShareToFacebook = false

    /**
     * Set once from the navigation arguments in onCreate. It picks the bottom-button stub, the
     * navigation icon and click action, the SKU dialog's tracking object, where onValue navigates
     * and the share analytics category. It also empties the applicable activities list.
     */
    private var isShoppingCartMode = false

    /**
     * Starts true. onSalePageLoaded leaves it false and logSalePageView sets it back to true, so
     * onResume logs a view only for a loaded page whose view was not yet logged. It survives
     * recreation through the saved state.
     */
    private var hasSentGa = true

    var isFirstEnter = true

    /**
     * Elevation is driven from this class instead, through updateToolbarElevation and
     * onCreateOptionsMenu as the pages scroll.
     */
    override val elevationMode: ToolbarElevation
        get() = ToolbarElevation.DontChange

    /**
     * Visible from onCreate until the first onSalePageLoaded, and set visible again by the share
     * and buy-now handlers.
     */
    val progressBar: ProgressBar by bindView(R.id.product_progressbar)

    /**
     * Covers the content while loading. onCreate gives it an empty click listener so touches don't
     * reach the views beneath it.
     */
    private val maskView: View by bindView(R.id.product_maskview)

    val toolbar: Toolbar by bindView(R.id.product_toolbar)

    val dragLayout: ViewDragLayout by bindView(R.id.product_view_drag_layout)

    /**
     * Container holding two child button fields. onCreate inflates and assigns only the one
     * matching the mode, so every later call goes through ?. on these children.
     */
    private val bottomButton: ProductPageBottomButton by bindView(R.id.product_product_page_bottom_button)

    val analyticsTracker: AnalyticsTracker by lazy {
        AnalyticsTracker.getInstance()
    }

    /**
     * Read once per activity. It gates the floating banner view, hides the floating toolbox and
     * turns on the price-hint observer.
     */
    private val isFeatureEnabled: Boolean by lazy {
        ProductPageFeatureFlagImpl.isEnabled()
    }

    /**
     * Passed as the first argument of loadSalePage for both hidden and normal pages.
     */
    private val fallbackSalePageType: Int by lazy {
        ProductPageFallBackSalePageFeatureFlagImpl.getValue()
    }

    /**
     * Assigned in both branches of onCreate. onSalePageLoaded, onScreenSelected, onResume and
     * onCreateOptionsMenu all read it, so it must be set before any of them run.
     */
    lateinit var productToolbarHelper: ProductHeaderController

    /**
     * Recomputed on every loadSalePageByKind. Hidden suppresses the share menu in
     * onCreateOptionsMenu, and the value picks the view type logged by logSalePageView.
     */
    private var salePageKind: SalePageKindDef? = null
    @JvmField
    var salePageWrapper: SalePageWrapper? = null
    private var regularOrder: SalePageRegularOrder? = null
    @JvmField
    var applicableActivities: ArrayList<ProductApplicableActivityDetailModel>? = null
    @JvmField
    var smartTagData: SalePageSmartTagData? = null
    var salePageHotList: ProductSalePageHotList? = null
    @JvmField
    var relatedBrandList = emptyList<RelatedBrand>()
    var firstScreenFragment: ProductFirstScreenFragment? = null
    var secondScreenFragment: ProductSecondScreenFragment? = null
    @JvmField
    var staffBoardWorks: List<StaffBoardItem>? = null
    private var skuDialogFragment: ProductSKUDialogFragment? = null
    private var garviNorView: GarviNorView? = null
    private var serviceType: String? = null
    var shareUrl = ""
    private var searchString: String? = null
    /**
     * Filled asynchronously for sold-out pages without SKUs. updateBottomButtonState checks the
     * first SKU id against it to choose between the subscribe and cancel modes.
     */
    private var subscribedSkuIds = emptyList<String>()

    /**
     * Set only when the loaded HTML is non-empty and is not an empty body; otherwise it keeps its
     * earlier or restored value. It is saved across recreation.
     */
    private var htmlContent: String? = null

    @JvmField
    val shareVisibilityData = EventLiveData(false)

    val isHtmlContentVisible: Boolean
        get() = htmlContent != null && !isShoppingCartMode

    /**
     * Hidden pages load by salePageCode and are skipped when the code is null. Normal pages load
     * by the numeric salePageId as a string. Unknown shows the error dialog with a null code. Any
     * other value, including null, does nothing. The error dialog's reload button calls back into
     * this method.
     */
    fun loadSalePageByKind() {
        salePageKind = SalePageKindDef.from(salePageKindCode)
        when (salePageKind) {
            SalePageKindDef.Hidden -> salePageCode?.let {
                loadSalePage(fallbackSalePageType, it)
            }

            SalePageKindDef.Normal ->
                loadSalePage(fallbackSalePageType, salePageId.toString())

            SalePageKindDef.Unknown -> showSalePageError(null)
            else -> {
            }
        }
    }

    /**
     * Does nothing until a wrapper is loaded. For sold-out pages without SKUs in shops with the
     * feature on, it fetches the member's subscribed SKU ids in a coroutine. The button state is
     * set at once with the current list and set again when the ids arrive through
     * onSubscribedSkuIdsLoaded. Both onSalePageLoaded and onResume call this, so the fetch can run
     * on each of them.
     */
    fun updateSalePageStatus() {
        salePageWrapper?.let { wrapper ->
            if (ShopFeatures.isBrivoNoEnabled() && !wrapper.hasSKU()) {
                if (StatusDef.valueOf(wrapper.statusDef) == StatusDef.SoldOut) {
                    val memberCode = IdManager().memberCode
                    val salePageId = salePageId.toString()
                    lifecycleScope.launch {
                        onSubscribedSkuIdsLoaded(getSubscribedSkuIds(memberCode, salePageId))
                    }
                }
            }
            updateBottomButtonState(StatusDef.valueOf(wrapper.statusDef))
        }
    }

    /**
     * Drops empty entries left by splitting, e.g. ["A", "", "B"] becomes ["A", "B"].
     */
    private fun removeEmptyStrings(ss: Array<String>): Array<String> {
        return ss.filterNot { it.isEmpty() }.toTypedArray()
    }

    /**
     * The error code is matched against ErrorCode.pattern and its third group picks the message.
     * "01" and "02" mean the page does not exist or is closed, "05" means it has not started, and
     * anything else, or no match, gives the generic message. A null code is matched as an empty
     * string, so it gets the generic text.
     */
    override fun showSalePageError(errorCode: String?) {
        val matcher = ErrorCode.pattern.matcher(errorCode ?: "")
        val errorNumber = (if (matcher.matches()) matcher.group(3) else null) ?: ""

        val errorMessage = when (errorNumber) {
            "01" -> getString(R.string.salepage_not_exist_or_closed)
            "02" -> getString(R.string.salepage_not_exist_or_closed)
            "05" -> getString(R.string.salepage_not_start)
            else -> null
        } ?: resources.getString(R.string.salepage_error_message)

        // The localized message is followed by the error-code label and the raw code in
        // parentheses, so the code is visible to the user.
        val message = (
            errorMessage + "(" + resources.getString(R.string.alert_error_code) + ":" + errorCode + ")"
        ).trimIndent()
        val positiveText = getString(R.string.action_reload)
        val negativeText = getString(R.string.action_back)

        // The dialog cannot be cancelled, so the user must choose: reload repeats
        // loadSalePageByKind and back finishes the activity.
        AlertDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", null)
                putString("message", message)
                putBoolean("cancelable", false)
                putString("positiveButtonText", positiveText)
                putString("negativeButtonText", negativeText)
            }
            positiveListener = DialogInterface.OnClickListener { _, _ -> loadSalePageByKind() }
            negativeListener = DialogInterface.OnClickListener { _, _ -> finish() }
        }.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
    }

    /**
     * Receives the loaded page and turns it into screen state. It stores the wrapper and side
     * data, binds the bottom button and updates its status, and strips list markup from the two
     * description fields. It then builds the applicable activities and tag list, sets the header
     * image and banner, and creates or refreshes the fragments. It ends by logging the view, which
     * sets hasSentGa back to true.
     */
    override fun onSalePageLoaded(
        salePageWrapper: SalePageWrapper,
        layoutTemplateTitles: List<String>,
        salePageHotList: ProductSalePageHotList,
        staffBoardRelatedWorks: List<StaffBoardItem>,
        smartTagData: SalePageSmartTagData?,
        salePageReviewPreview: SalePageReviewPreview,
        additionalInfo: AdditionalInfo,
        totalAmount: Int,
        productRegularOrder: SalePageRegularOrder?,
        relatedCategoryList: List<RelatedCategory>,
        relatedBrandList: List<RelatedBrand>,
    ) {
        // After this block the flag is false whatever it was, and logSalePageView at the end of
        // this method flips it back.
        if (hasSentGa) {
            hasSentGa = false
        }
        progressBar.visibility = View.GONE
        maskView.visibility = View.GONE
        this.salePageWrapper = salePageWrapper
        this.regularOrder = productRegularOrder

        // Overwrites the id taken from the navigation arguments with the server's id. onStart's
        // browse record and the saved state use this value from then on.
        this.salePageId = salePageWrapper.salePageId
        this.staffBoardWorks = staffBoardRelatedWorks
        this.smartTagData = smartTagData
        this.salePageHotList = salePageHotList
        this.relatedBrandList = relatedBrandList

        // The wrapper is bound first, because updateSalePageStatus next chooses the mode of the
        // button this bind prepared.
        val bt = bottomButton
        bt.bind(this.salePageWrapper, productRegularOrder, this)
        updateSalePageStatus()

        // Turns a simple HTML list into plain lines: "<ul><li>A</li><li>B</li></ul>" loses its ul
        // and li opening tags, giving "A</li>B</li>". Splitting on "</li>" gives ["A", "B", ""],
        // and removing empties leaves ["A", "B"]. Other tags stay in the text.
        val descriptions = salePageWrapper.shortDescription
            .replace("<ul>", "")
            .replace("</ul>", "")
            .replace("<li>", "")
            .split("</li>".toRegex()).toTypedArray()
            .let { removeEmptyStrings(it) }
        val layoutTemplates = layoutTemplateTitles.toTypedArray()

        val details = salePageWrapper.subDescript
            .replace("<ul>", "")
            .replace("</ul>", "")
            .replace("<li>", "")
            .split("</li>".toRegex()).toTypedArray()
            .let { removeEmptyStrings(it) }

        val summary = additionalInfo.detail

        // An empty string or a document whose body is "<body></body>" leaves htmlContent as it
        // was, which also turns off the HTML tab flag through isHtmlContentVisible.
        val description = summary.html
        if (!TextUtils.isEmpty(description) && !description.contains("<body></body>")) {
            htmlContent = description
        }

        // Only promotions inside their start and end time are kept. Promotion-engine ones are
        // always kept. The others are kept only when PromotionHelper classes them as a discount,
        // reach-price, reach-quantity, free-gift or bundle promotion, and any other type is
        // dropped.
        val tags = arrayListOf<String>()
        val promotionList = salePageWrapper.promotions
        val normalPromotions = ArrayList<Promotion>()
        val promotionMap = HashMap<String, ArrayList<Promotion>>()
        if (promotionList != null) {
            for (promotion in promotionList) {
                if (DateUtils.isInPeriod(promotion.startDateTime.timeLong, promotion.endDateTime.timeLong)) {
                    if (promotion.isPromotionEngine) {
                        normalPromotions.add(promotion)
                    } else {
                        if (PromotionHelper.isDiscountPromotion(promotion.typeDef.name, promotion.discountTypeDef.name)) {
                            normalPromotions.add(promotion)
                        } else if (PromotionHelper.isReachPriceDiscount(
                                promotion.typeDef.name,
                                promotion.discountTypeDef.name,
                            ) ||
                            PromotionHelper.isReachQtyDiscount(promotion.typeDef.name, promotion.discountTypeDef.name)
                        ) {
                            normalPromotions.add(promotion)
                        } else if (PromotionHelper.isFreeGiftPromotion(
                                promotion.typeDef.name,
                                promotion.discountTypeDef.name,
                            )
                        ) {
                            normalPromotions.add(promotion)
                        } else if (PromotionHelper.isBundlePromotion(promotion.typeDef.name, promotion.discountTypeDef.name)) {
                            normalPromotions.add(promotion)
                        }
                    }
                }
            }
        }

        // The map only ever holds this one key, so allPromotions is the same list as
        // normalPromotions.
        promotionMap["NormalPromotion"] = normalPromotions

        val allPromotions = promotionMap["NormalPromotion"]

        val applicableActivities = ArrayList<ProductApplicableActivityDetailModel>()
        val promotionGift = getString(R.string.promotion_type_gift)

        // Gifts come first in the activity list, each labelled with the gift promotion type text.
        val gifts = salePageWrapper.gifts.map { gift ->
            ProductApplicableActivityDetailModel(gift, promotionGift)
        }
        applicableActivities.addAll(gifts)

        // Uses the first points-pay pair; no pairs counts as 0. When points are 0 or less, the
        // unused, non-null e-coupons of the first coupon group are added. For example, pairsPoints
        // 100 skips coupons entirely.
        val pointsPayPairsPoints =
            salePageWrapper.pointsPayPairs.firstOrNull()?.pairsPoints ?: 0
        if (pointsPayPairsPoints <= 0) {
            val eCoupons = salePageWrapper.eCoupons?.firstOrNull()?.CyteRoList
                ?.asSequence()
                ?.filter { it != null }
                ?.filter { !it.IsUsing }
                ?.map { ProductApplicableActivityDetailModel(it, getString(R.string.promotion_type_ecoupon)) }
                ?.toList()
                ?: emptyList()
            applicableActivities.addAll(eCoupons)
        }

        // This is the complement of the check above. With points-pay only promotion-engine
        // promotions are listed, and without it every kept promotion is listed.
        val isContainsPointsPay = (salePageWrapper.pointsPayPairs.firstOrNull()
            ?.pairsPoints ?: 0) > 0

        val currentPromotions = if (isContainsPointsPay) {
            allPromotions?.asSequence()
                ?.filter { it.isPromotionEngine }
                ?.map { ProductApplicableActivityDetailModel(it, getString(R.string.promotion_type_promotion)) }
        } else {
            allPromotions?.asSequence()
                ?.map { ProductApplicableActivityDetailModel(it, getString(R.string.promotion_type_promotion)) }
        }
        applicableActivities.addAll(currentPromotions?.toList() ?: emptyList())
        this.applicableActivities = applicableActivities
        val gifts1 = salePageWrapper.gifts

        // Tag order is fixed: target region, member tier, points pay, app-only, exclusives,
        // shipping-type tags, gift, free shipping text, purchase extra, overseas shipping, then
        // the virtual product label.
        tags.apply {
            if (salePageWrapper.promotions.firstOrNull {
                    TargetRegionType.from(it.targetRegionTypeDef) == TargetRegionType.CountryRegion
                } != null
            ) {
                add(getString(R.string.product_tags_target_region))
            }

            val prompts = salePageWrapper.promotions.filter {
                it.promotionTargetMemberTierList.isNotEmpty()
            }

            // Counts promotions that target member tiers. With 0 there is no tag. With 1 the tag
            // names that promotion's first tier, through getMemberTierName. With 2 or more it uses
            // the generic loyalty word.
            val memberPromotionTag: String = when (prompts.size) {
                0 -> ""
                1 -> {
                    getString(
                        R.string.promotion_member_loyalty,
                        prompts.first().promotionTargetMemberTierList.first()
                            .crmShopMemberCardName.let {
                                PromotionHelper.getMemberTierName(this@ProductPageActivity, it)
                            },
                    )
                }

                else -> getString(R.string.promotion_member_loyalty, getString(R.string.loyalty))
            }

            if (memberPromotionTag.isNotEmpty()) {
                add(memberPromotionTag)
            }

            if (salePageWrapper.isPointsPayProduct) {
                add(getString(R.string.product_tags_points_pay))
            }
            if (salePageWrapper.isAPPOnlyPromotion) {
                add(getString(R.string.product_tags_app_only_promotion))
            }
            if (salePageWrapper.isHiddenSalePage) {
                add(getString(R.string.product_tag_exclusives))
            }
            // Only the first major item's ShippingTypeDef is checked: 7 adds the regular-order tag
            // and 8 adds the partial-pickup tag.
            if (salePageWrapper.majorList.firstOrNull()?.ShippingTypeDef == 7) {
                add(getString(R.string.product_tag_regular_order))
            }
            if (salePageWrapper.majorList.firstOrNull()?.ShippingTypeDef == 8) {
                add(getString(R.string.product_tag_partial_pickup))
            }
            if (gifts1.isNotEmpty()) {
                add(getString(R.string.product_tag_gift_with_purchase))
            }
            salePageWrapper.freeShippingTag?.let { freeShippingTag -> add(freeShippingTag) }
            if (salePageWrapper.isPurchaseExtra) {
                add(getString(R.string.product_tag_purchase_extra))
            }
            if (salePageWrapper.canOverseaShipping) {
                add(getString(R.string.product_tag_oversea_shipping))
            }
            // A virtual product gets a tag only when both its display type and VirtualProductTag's
            // text resolve to non-null values.
            if (salePageWrapper.productType == ProductTypeDef.Virtual) {
                val mode = salePageWrapper.majorList.firstOrNull()?.VirtualProductDisplayTypeDef
                VirtualProductDisplayType.from(mode)?.let { displayType ->
                    VirtualProductTag.getText(displayType, this@ProductPageActivity)?.let { add(it) }
                }
            }
        }

        // In shopping cart mode the activities are built and then discarded, but the tags are
        // still passed on.
        if (isShoppingCartMode) {
            this.applicableActivities?.clear()
        }

        if (this.salePageWrapper != null) {
            if (salePageWrapper.imageList.isNotEmpty()) {
                // The first image's PicUrl gets "https:" in front and ".png" after. The result is
                // also what onResume reloads into the header and what the saved state keeps.
                shareUrl = "https:" + salePageWrapper.imageList.firstOrNull()?.PicUrl + ".png"
                productToolbarHelper.loadHeaderImage(ImageLoader.getInstance(this), shareUrl)
            }
        }
        // Stored before setupViewFromBanner, which reads serviceType to decide whether to show the
        // banner.
        serviceType = salePageWrapper.serviceTye
        setupViewFromBanner()

        val firstScreenFragment = this.firstScreenFragment
        // When both fragments already exist, from an earlier load or from restored state, they
        // only refresh. If either is missing, a fresh pair is built from this load's data.
        if (firstScreenFragment != null && secondScreenFragment != null) {
            firstScreenFragment.refresh()
            secondScreenFragment?.refresh()
        } else {
            addFirstScreenAndSecondScreenFragment(
                salePageWrapper,
                descriptions,
                layoutTemplates,
                salePageReviewPreview,
                totalAmount,
                productRegularOrder,
                tags,
                details,
                additionalInfo,
                relatedCategoryList,
            )
        }

        logSalePageView()
    }

    override fun onSubscribedSkuIdsLoaded(subscribedSkuIdList: List<String>) {
        subscribedSkuIds = subscribedSkuIdList
        salePageWrapper?.let { wrapper ->
            updateBottomButtonState(StatusDef.valueOf(wrapper.statusDef))
        }
    }

    /**
     * Packs the derived data into argument bundles for new first and second screen fragments and
     * adds both in one transaction. commitAllowingStateLoss lets this run even if the load
     * finishes after the state was saved, where a plain commit would throw.
     */
    private fun addFirstScreenAndSecondScreenFragment(
        salePageWrapper: SalePageWrapper,
        descriptions: Array<String>,
        templates: Array<String>,
        salePageReviewPreview: SalePageReviewPreview,
        totalAmount: Int,
        productRegularOrder: SalePageRegularOrder?,
        tags: ArrayList<String>,
        details: Array<String>,
        additionalInfo: AdditionalInfo,
        relatedCategoryList: List<RelatedCategory>,
    ) {
        val isShoppingCart = isShoppingCartMode
        val id = salePageId
        val regularOrderProvider = productRegularOrder?.regularOrderProvider
        val firstBundle = Bundle().apply {
            putBoolean(ProductFirstScreenFragment.ARG_IS_SHOPPING_CART, isShoppingCart)
            putInt(ProductFirstScreenFragment.ARG_SALE_PAGE_ID, id)
            putStringArrayList(ProductFirstScreenFragment.ARG_TAGS, tags)
            putStringArray(ProductFirstScreenFragment.ARG_DESCRIPTIONS, descriptions)
            putStringArray(ProductFirstScreenFragment.ARG_ADS, templates)
            putParcelable(
                ProductFirstScreenFragment.ARG_REVIEW_PREVIEW,
                salePageReviewPreview,
            )
            putInt(ProductFirstScreenFragment.ARG_STOCK_QTY, totalAmount)
            putSerializable(
                ProductFirstScreenFragment.ARG_REGULAR_ORDER_PROVIDER,
                regularOrderProvider,
            )
        }
        val firstFragment = ProductFirstScreenFragment()
        firstFragment.arguments = firstBundle
        firstScreenFragment = firstFragment

        // The related-category flag and the hot-sale flag are both !isShoppingCartMode, while the
        // tab flag takes isHtmlContentVisible. The bundle keys, not these local names, decide what
        // the second fragment reads.
        val showTab = !isShoppingCartMode
        val enableHotSale = isHtmlContentVisible
        val enableNotKey = !isShoppingCartMode
        val youtubeUrl = additionalInfo.video.youtubeUrl
        val secondId = salePageId
        val html = htmlContent
        val shopCategoryId = salePageWrapper.shopCategoryId
        val shopCategoryText = salePageWrapper.shopCategoryText
        val notKeyProperties = ArrayList(additionalInfo.notKeyProperties)
        val relatedCategories = ArrayList(relatedCategoryList)
        val secondBundle = Bundle().apply {
            putInt(ProductSecondScreenFragment.SALE_PAGE_ID_KEY, secondId)
            putString(ProductSecondScreenFragment.YOUTUBE_URL_KEY, youtubeUrl)
            putStringArray(ProductSecondScreenFragment.SALE_INFO_KEY, details)
            putString(ProductSecondScreenFragment.HTML_CONTENT_KEY, html)
            putInt(ProductSecondScreenFragment.SHOP_CATEGORY_ID_KEY, shopCategoryId)
            putString(ProductSecondScreenFragment.SHOP_CATEGORY_TEXT_KEY, shopCategoryText)
            putBoolean(ProductSecondScreenFragment.ENABLE_RELATED_CATEGORY_KEY, showTab)
            putBoolean(ProductSecondScreenFragment.ENABLE_TAB_KEY, enableHotSale)
            putBoolean(ProductSecondScreenFragment.ENABLE_HOT_SALE_KEY, enableNotKey)
            putParcelableArrayList(
                ProductSecondScreenFragment.ENABLE_NOT_KEY_PROPERTY_KEY,
                notKeyProperties,
            )
            putParcelable(
                ProductSecondScreenFragment.REVIEW_PREVIEW_KEY,
                salePageReviewPreview,
            )
            putParcelableArrayList(
                ProductSecondScreenFragment.RELATED_CATEGORY_LIST_KEY,
                relatedCategories,
            )
        }
        val secondFragment = ProductSecondScreenFragment()
        secondFragment.arguments = secondBundle
        secondScreenFragment = secondFragment
        supportFragmentManager.beginTransaction()
            .add(R.id.product_first_screen_framelayout, firstScreenFragment!!)
            .add(R.id.product_second_screen_framelayout, secondScreenFragment!!)
            .commitAllowingStateLoss()
    }

    /**
     * Runs only outside shopping cart mode, with a service type and the feature flag on. The view
     * is created once and added to the root. Each call then passes it the current service type,
     * whose callback posts true to shareVisibilityData.
     */
    fun setupViewFromBanner() {
        if (!isShoppingCartMode && serviceType != null && isFeatureEnabled) {
            if (garviNorView == null) {
                val root = findViewById<RelativeLayout>(R.id.product_root_view)
                val hintView = GarviNorView(this)
                garviNorView = hintView
                val inViewFrom = getString(R.string.fa_sale_page)
                hintView.viewFrom = inViewFrom
                root.addView(garviNorView)
                // The cast holds because RelativeLayout.addView without params gives the child
                // RelativeLayout.LayoutParams. The rules place the view centred, 18dp above the
                // bottom button.
                val param = garviNorView?.layoutParams as RelativeLayout.LayoutParams
                param.addRule(RelativeLayout.CENTER_HORIZONTAL)
                param.addRule(RelativeLayout.ABOVE, R.id.product_product_page_bottom_button)
                param.bottomMargin = DimensionUtils.dpToPx(18f, resources.displayMetrics)
            }

            garviNorView?.setServiceType(
                ServiceTypeDef.from(serviceType),
            ) {
                if (shareVisibilityData.hasObservers()) {
                    shareVisibilityData.postValue(true)
                }
            }
        }
    }

    /**
     * Returns at once without a wrapper, leaving hasSentGa unchanged. Otherwise it sends one view
     * event to each tracker present: Facebook app events, Firebase view_item, the server tracker,
     * the ecommerce tracker and the recommend tracker. The same event id goes to the Facebook
     * bundle and the server tracker.
     */
    private fun logSalePageView() {
        val salePageWrapper =
            this.salePageWrapper ?: return
        // Only Hidden and Normal kinds get a type label; any other kind logs an empty view type.
        val type = when (salePageKind) {
            SalePageKindDef.Hidden -> getString(R.string.fa_hidden_sale_page)
            SalePageKindDef.Normal -> getString(R.string.fa_sale_page)
            else -> ""
        }

        val eventId = AnalyticsTracker.eventIdGenerator().nextEventId()
        with(analyticsTracker) {
            val price = salePageWrapper.price.toDouble()
            val id = salePageWrapper.salePageId
            val description = salePageWrapper.title
            val searchString = this@ProductPageActivity.searchString
            val currency = getCurrency()

            val bundle = Bundle()
            bundle.putString("fb_content_type", FacebookEventHelper.CONTENT_TYPE_PRODUCT)
            bundle.putInt("fb_content_id", id)
            bundle.putString("fb_description", description)
            bundle.putString("fb_currency", currency)
            // The search keyword comes from the navigation arguments and is added only when
            // present.
            if (searchString != null) {
                bundle.putString("fb_search_string", searchString)
            }
            bundle.putString("fb_content", FacebookEventHelper.buildContent(id, 1, price))

            FbEventIdHelper.getInstance().putEventId(bundle, eventId)
            val a = AppEventsLogger.newLogger(this@ProductPageActivity)
            a.logEvent("fb_mobile_content_view", price, bundle)

            LogHelper.getInstance().log(4, "salepage_id", "${id}_$description")

            val name1 = salePageWrapper.title
            val id1 = salePageWrapper.salePageId.toString()
            val price1 = salePageWrapper.price.toDouble()
            val categoryName = salePageWrapper.shopCategoryText
            val url = salePageWrapper.mainImageList.firstOrNull()?.PicUrl.orEmpty()

            // viewFrom is read here before it is overwritten at the end of this block, so these
            // events carry the screen the user came from.
            firebaseTracker?.let { firebase ->
                val firebaseCurrency = getCurrency()
                val firebaseViewFrom = viewFrom
                firebase.getFirebaseAnalytics()
                    .setCurrentScreen(CurrentActivityHolder.currentActivity, type, null)
                val itemBundle = firebase.createItemBundle(name1, id1, price = price1)
                val eventBundle = Bundle()
                eventBundle.putString("currency", firebaseCurrency)
                eventBundle.putDouble("value", price1)
                eventBundle.putString("view_from", firebaseViewFrom)
                eventBundle.putString("view_type", type)
                eventBundle.putParcelableArray("items", arrayOf(itemBundle))
                firebase.getFirebaseAnalytics().logEvent("view_item", eventBundle)
            }

            serverEventTracker?.let { tracker ->
                val trackerCurrency = getCurrency()
                val trackerViewFrom = viewFrom
                val builder = tracker.ParamsBuilder()
                builder.put("item_name", name1)
                builder.put("item_id", id1)
                builder.put("currency", trackerCurrency)
                builder.put("price", price1)
                builder.put("view_from", trackerViewFrom)
                builder.put("view_type", type)
                val params = builder.build("view_item")
                tracker.sender.send(params, eventId)
            }

            ecommerceTracker?.run {
                trackViewItem(name1, id1, price1, categoryName, url)
            }

            recommendTracker?.run {
                trackViewItem(id1)
            }

            // Once the events are sent, viewFrom becomes this page's own type.
            viewFrom = type
        }
        hasSentGa = true
    }

    /**
     * A scroll fraction of 1 or more raises the toolbar to LevelOne and anything less keeps
     * LevelZero, e.g. 0.4 gives LevelZero.
     */
    fun updateToolbarElevation(value: Float) {
        if (value >= 1f) {
            ToolbarElevation.elevate(toolbar, ToolbarElevation.LevelOne)
        } else {
            ToolbarElevation.elevate(toolbar, ToolbarElevation.LevelZero)
        }
    }

    // Retries with ACTION_INSERT when the calendar app cannot handle the given action.
    private fun launchCalendarIntent(action: String, salePageWrapper: SalePageWrapper?, start: String, end: String) {
        try {
            Navigator.addSalePageCalendarEvent(this, action, salePageWrapper!!, start, end)
        } catch (e: Exception) {
            // Once ACTION_INSERT itself has failed, the error is only printed, so there is at most
            // one retry.
            if (action == Intent.ACTION_INSERT) {
                e.printStackTrace()
            } else {
                launchCalendarIntent(Intent.ACTION_INSERT, salePageWrapper, start, end)
            }
        }
    }

    /**
     * The index is ignored. The fraction comes from the first screen, or 1 when there is none yet,
     * which gives the raised toolbar and full scroll alpha.
     */
    override fun onScreenSelected(index: Int) {
        val value = firstScreenFragment?.computeScrollFraction() ?: 1f
        updateToolbarElevation(value)
        productToolbarHelper.updateScrollAlpha(value)
    }

    private val cartListener = ShoppingCartClickListener()

    /**
     * Picks the bottom button mode from the page status. IsClosed and UnListing show a dialog
     * whose OK finishes the activity, and they hide the button. Other statuses map to modes, and
     * sold-out pages look at the service type, the sold-out action and the member's subscription.
     * Any status not tested here leaves the current mode unchanged.
     */
    private fun updateBottomButtonState(status: StatusDef) {
        var isSubscribed = false
        if (status == StatusDef.IsClosed || status == StatusDef.UnListing) {
            val message = getString(R.string.salepage_not_available)
            val positiveText = getString(R.string.ok)
            AlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", null)
                    putString("message", message)
                    putBoolean("cancelable", false)
                    putString("positiveButtonText", positiveText)
                    putString("negativeButtonText", null)
                }
                positiveListener = DialogInterface.OnClickListener { _, _ -> finish() }
                negativeListener = null
            }.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
        }

        val bottomButton = bottomButton
        bottomButton.setIsHiddenSalePage(salePageWrapper?.isHiddenSalePage ?: false)
        val soldOutActionType = salePageWrapper?.soldOutActionType
        val wrapper = salePageWrapper
        // Only pages without SKUs can be subscribed. The first SKU id is compared as a string
        // against the ids fetched in updateSalePageStatus.
        if (wrapper != null && !wrapper.hasSKU()) {
            val skuId = salePageWrapper?.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString()
            if (subscribedSkuIds.contains(skuId)) {
                isSubscribed = true
            }
        }
        val serviceTye = salePageWrapper?.serviceTye
        val productBottomButton = bottomButton.bottomButton
        if (productBottomButton != null) {
            if (status != StatusDef.IsClosed && status != StatusDef.UnListing) {
                if (status == StatusDef.NoStart) {
                    productBottomButton.setMode(ProductBottomButton.ButtonMode.Not_Start)
                } else if (status == StatusDef.SoldOut) {
                    // Retail-store pages whose sold-out action is no-restock, restock or
                    // out-of-stock send the user to nearby stores, before any of the string checks
                    // below. The string checks ignore case. A null soldOutActionType matches none
                    // of them and falls through to plain Sold_Out.
                    if (ServiceTypeDef.from(serviceTye) == ServiceTypeDef.RetailStore &&
                        (SoldOutActionTypeDef.from(soldOutActionType) == SoldOutActionTypeDef.NO_RESTOCK ||
                            SoldOutActionTypeDef.from(soldOutActionType) == SoldOutActionTypeDef.RESTOCK ||
                            SoldOutActionTypeDef.from(soldOutActionType) == SoldOutActionTypeDef.OUT_OF_STOCK)
                    ) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out_Choose_Nearby_Retail_Store)
                    } else if (soldOutActionType.equals(SoldOutActionTypeDef.BACK_IN_STOCK_ALERT.value, ignoreCase = true)) {
                        // For example, sold out, not a retail store, action equal to the
                        // back-in-stock value and subscribed gives Cancel_Back_In_Stock_Alert; not
                        // subscribed gives Back_In_Stock_Alert.
                        if (isSubscribed) {
                            productBottomButton.setMode(ProductBottomButton.ButtonMode.Cancel_Back_In_Stock_Alert)
                        } else {
                            productBottomButton.setMode(ProductBottomButton.ButtonMode.Back_In_Stock_Alert)
                        }
                    } else if (soldOutActionType.equals(SoldOutActionTypeDef.NO_RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out_No_Restock)
                    } else if (soldOutActionType.equals(SoldOutActionTypeDef.RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out_Restock)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out)
                    }
                } else if (status == StatusDef.Normal) {
                    // Normal pages use share-to-buy mode when the sale page bound to the button is
                    // marked share-to-buy.
                    if (productBottomButton.salePage?.isShareToBuy == true) {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Share2Buy)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.ButtonMode.Normal)
                    }
                }
            } else {
                productBottomButton.visibility = View.GONE
            }
        }
    }

    /**
     * Dismisses any earlier SKU dialog, then builds a new one for the current wrapper and regular
     * order and keeps it for the next call to dismiss. Shopping cart mode uses the cart tracking
     * object and the normal page uses the add-to-cart one. Buy now, a back-in-stock subscription
     * and a nearby-store selection all lead here.
     */
    override fun refresh() {
        val skuDialogFragment = this@ProductPageActivity.skuDialogFragment
        skuDialogFragment?.dismiss()

        val dialogFragment =
            if (isShoppingCartMode) {
                ProductSKUDialogFragment.newInstance(
                    salePageWrapper,
                    regularOrder,
                    ShoppingCartProductPage(),
                    null,
                )
            } else {
                ProductSKUDialogFragment.newInstance(
                    salePageWrapper,
                    regularOrder,
                    ProductPageContentAddToCart(),
                    null,
                )
            }.also {
                this@ProductPageActivity.skuDialogFragment = it
            }

        dialogFragment.show(supportFragmentManager, "TagSKU")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to the first screen after the activity's own handling.
        firstScreenFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Receives web content from the StringCallback. Shopping cart mode routes it by URI scheme to
     * the cart's product web view. Otherwise it opens ProductPlusWebActivity, and when memory is
     * low it opens home and shows a toast before starting that activity.
     */
    override fun onValue(content: String) {
        if (isShoppingCartMode) {
            val bundle = Bundle()
            bundle.putString(
                "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content",
                content,
            )
            val scheme = NavigatorResources.resources.getString(BaseR.string.scheme_shoppingcart_product_webview)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(String.format(IntentRouter.SCHEME_FORMAT, scheme))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtras(bundle)
            IntentRouter(intent).navigate(this)
        } else {
            val bundle = Bundle()
            bundle.putString("com.torlanix.product.productplus.webviewContent", content)
            val intent = Intent(this@ProductPageActivity, ProductPlusWebActivity::class.java)

            intent.putExtras(bundle)

            if (MemoryUtils.isLowMemory()) {
                Navigator.openHome(this@ProductPageActivity)
                Toast.makeText(
                    this@ProductPageActivity,
                    getString(R.string.low_memory),
                    Toast.LENGTH_SHORT,
                ).show()
                startActivity(intent)
            } else {
                startActivity(intent)
            }
        }
    }

    /**
     * Called by the add-to-cart button's close listener; the message dialog's OK finishes the
     * activity.
     */
    override fun onClose() {
        AlertDialog.Builder(this)
            .setMessage(R.string.salepage_not_available)
            .setPositiveButton(R.string.ok) { _, _ -> finish() }
            .show()
    }

    private val bottomButtonListener: ProductBottomButton.OnButtonClickListener =
        object : ProductBottomButton.OnButtonClickListener {
            // Records the sale page id in the "calendaredSalePageIds" set. The stored set is
            // copied into a new HashSet first, since a set returned by getStringSet must not be
            // modified. If a selling start time exists, a calendar event with that time as both
            // start and end is opened, trying ACTION_EDIT before the insert fallback.
            override fun onAddToCartClick(view: View) {
                salePageWrapper?.let { wrapper ->
                    val sharedPreferences =
                        getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                    val salePageId = wrapper.salePageId.toString()
                    val isNotifyListSelected = HashSet<String>()
                    isNotifyListSelected += sharedPreferences.getStringSet("calendaredSalePageIds", HashSet())
                        ?: HashSet()

                    if (!isNotifyListSelected.contains(salePageId)) {
                        isNotifyListSelected.add(salePageId)
                        sharedPreferences.edit()
                            .putStringSet("calendaredSalePageIds", isNotifyListSelected)
                            .apply()
                    }

                    if (wrapper.sellingStartDateTime != null) {
                        val selectedTime = wrapper.sellingStartDateTime.timeLong.toString()
                        loadingDialog.show(supportFragmentManager, "")
                        lifecycleScope.launch {
                            loadingDialog.dismiss()
                            launchCalendarIntent(
                                Intent.ACTION_EDIT,
                                wrapper,
                                selectedTime,
                                selectedTime,
                            )
                        }
                    }
                }
            }

            // Pages with SKUs open the SKU dialog. Pages without subscribe the first SKU id to
            // back-in-stock alerts, or an empty id when there is none, and open the SKU dialog
            // once that completes.
            override fun onBuyNowClick(view: View) {
                progressBar.visibility = View.VISIBLE

                salePageWrapper?.let {
                    if (it.hasSKU()) {
                        refresh()
                    } else {
                        BackInStockHelper(this@ProductPageActivity)
                            .subscribe(
                                salePageId.toString(),
                                it.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString()
                                    .orEmpty(),
                            ) {
                                refresh()
                            }
                    }
                }

                progressBar.visibility = View.GONE
            }

            // Unsubscribes the first SKU id with the helper's dialog title and message cleared.
            // The empty callback means the button mode is not recomputed here.
            override fun onCloseClick() {
                val backInStockHelper = BackInStockHelper(this@ProductPageActivity)
                val productTitle = salePageWrapper?.title
                backInStockHelper.dialogTitle = null
                backInStockHelper.dialogMessage = null

                backInStockHelper
                    .unsubscribe(
                        salePageId.toString(),
                        salePageWrapper?.skuPropertySetList
                            ?.firstOrNull()?.SaleProductSKUId?.toString().orEmpty(),
                    ) {}
            }

            // Asks for confirmation first; only the positive button starts the share.
            // shareListener is declared later but is only read when that button is clicked, after
            // it has been initialised.
            override fun onShareClick(view: View) {
                val title = getString(R.string.share_to_buy_dialog_title)
                val message = getString(R.string.share_to_buy_dialog_message)
                val positiveText = getString(R.string.share_to_buy_dialog_share)
                val negativeText = getString(R.string.cancel)

                AlertDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", title)
                        putString("message", message)
                        putString("positiveButtonText", positiveText)
                        putString("negativeButtonText", negativeText)
                    }
                    positiveListener = DialogInterface.OnClickListener { _, _ -> shareListener.onShareClick() }
                    negativeListener = null
                }.show(supportFragmentManager, "com.torlanix.dialog.questionDialog")
            }

            // Opens the nearby-store stock popup for this page; choosing a store there rebuilds
            // the SKU dialog through refresh().
            override fun onNotifyClick(view: View) {
                salePageWrapper?.let {
                    NearbyRetailStoreStocksPopup
                        .newInstance(
                            it.salePageId,
                            it.title,
                            it.picURL,
                        )
                        .apply {
                            onSelectionNavigate = SelectionNavigate {
                                this@ProductPageActivity.refresh()
                            }
                        }.show(supportFragmentManager, "NearbyRetailStoreStocksPopup")
                }
            }

            // Opens the same nearby-store popup, passing the progress bar as the view.
            override fun showProgressDialog() {
                onNotifyClick(progressBar)
            }
        }

    /**
     * Shows the progress bar and sends a share event whose category depends on the mode, plus a
     * share button event. It then starts the share coroutine with the page title and id; the title
     * is null when nothing is loaded.
     */
    private val shareListener: OnShareClickListener = object : OnShareClickListener {
        override fun onShareClick() {
            progressBar.visibility = View.VISIBLE

            if (isShoppingCartMode) {
                analyticsTracker.sendGaEvent(
                    category = resources.getString(R.string.ga_category_share_shopppingcart_product_page),
                    action = resources.getString(R.string.ga_action_share),
                    label = salePageId.toString(),
                )
            } else {
                analyticsTracker.sendGaEvent(
                    category = resources.getString(R.string.ga_category_share_product_page),
                    action = resources.getString(R.string.ga_action_share),
                    label = salePageId.toString(),
                )
            }

            analyticsTracker.sendFaEvent(
                resources.getString(R.string.fa_share_button),
                null,
                null,
                resources.getString(R.string.fa_sale_page),
                salePageId.toString(),
                null,
            )

            val s = IShareUrl.ShareableData(salePageWrapper?.title, salePageId)
            lifecycleScope.launch {
                ShareIconClickCoroutine(this, true, s, this@ProductPageActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_plus_plus)

        // Asks for an app rating once the app has been launched often enough.
        val appSettings = AppSettings.getInstance(this)
        if (!appSettings.isAppRaterDisabled) {
            val raterPreferences = getSharedPreferences("com.torlanix.utils.appRater", Context.MODE_PRIVATE)
            if (!raterPreferences.getBoolean("dontShowAgain", false)) {
                val editor = raterPreferences.edit()
                val launchCount = raterPreferences.getLong("launchCount", 0L) + 1L
                editor.putLong("launchCount", launchCount)
                var dateFirstLaunch = raterPreferences.getLong("dateFirstLaunch", 0L)
                if (dateFirstLaunch == 0L) {
                    dateFirstLaunch = System.currentTimeMillis()
                    editor.putLong("dateFirstLaunch", dateFirstLaunch)
                }
                // For example, with 19 launches stored this call makes 20, and the rating dialog
                // is shown any time after the recorded first launch.
                if (launchCount >= 20L && System.currentTimeMillis() > dateFirstLaunch + 0L) {
                    val builder = PlatformAlertDialog.Builder(this)
                    builder.setTitle(R.string.app_rate_dialog_title)
                    builder.setMessage(getString(R.string.app_rate_dialog_description, getString(R.string.app_name)))
                    builder.setPositiveButton(R.string.app_rate_dialog_rate, AppRaterRateListener(this, editor))
                    builder.setNeutralButton(R.string.app_rate_dialog_later, AppRaterLaterListener(editor))
                    builder.setNegativeButton(R.string.app_rate_dialog_no_thanks, AppRaterNoThanksListener(editor))
                    builder.show()
                }
                editor.apply()
            }
        }

        // The mode, id, search keyword, code and kind are all set here, before the views below are
        // configured and before onResume loads the page by kind and code.
        val args by navArgs<ProductPageActivityArgs>()
        isShoppingCartMode = args.isShoppingCart
        salePageId = args.salePageId
        searchString = args.searchKeyword
        salePageCode = args.salePageCode
        salePageKindCode = args.salePageKind

        findViewById<View>(R.id.product_root_view).setBackgroundColor(ThemeColors.backgroundColor())

        progressBar.visibility = View.VISIBLE
        maskView.visibility = View.VISIBLE
        maskView.setOnClickListener { }

        // Inside with, bottomButton and addToCartButton are the container's own fields. Only the
        // stub for the current mode is inflated and its button assigned, so the listener lines
        // below skip the missing one.
        with(bottomButton) {
            if (!isShoppingCartMode) {
                val layoutStub = this.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_bottom_button)
                layoutStub.inflate()
                bottomButton = findViewById(R.id.layout_product_bottom_button_stub_bottom_button_bottomButton)
            } else {
                val layoutStub = this.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_add_shopping_cart_button)
                layoutStub.inflate()
                addToCartButton = findViewById(R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button)
            }
        }
        bottomButton.bottomButton?.setOnButtonClickListener(bottomButtonListener)
        // Buy now goes on to the cart once the item is in it.
        bottomButton.bottomButton?.setButtonClickListener { isCheckOut -> if (isCheckOut) ActivityFinisher.openShoppingCart(this) }
        bottomButton.addToCartButton?.onAddShoppingCartListener = cartListener

        val layoutInflater = LayoutInflater.from(this)
        val shareImageView =
            layoutInflater.inflate(R.layout.product_customtoolbar, null) as ImageView
        shareImageView.setOnClickListener { shareListener.onShareClick() }

        // Shopping cart mode draws the back icon glyph in the theme's primary colour, inset on its
        // background, and its navigation click finishes the activity. Otherwise it uses the
        // standard back drawable and the click calls onBackPressed.
        val layerDrawable = if (isShoppingCartMode) {
            val tintColor = IconDrawableFactory.create(
                context = this,
                textId = R.string.icon_common_back,
                strokeColorId =
                ThemeProvider.getInstance()
                    .getThemeColor(ThemeColors.primaryColor(), R.color.default_sub_theme_color),
            )
            val l = LayerDrawable(
                arrayOf(
                    getDrawable(R.drawable.btn_product_plus_plus_navi_background),
                    tintColor,
                ),
            )
            val insetDimen = DimensionUtils.getDimensionPixelSize(R.dimen.icon_layer_inset)
            l.setLayerInset(1, insetDimen, insetDimen, insetDimen, insetDimen)
            productToolbarHelper = ProductHeaderController(
                this,
                toolbar,
                shareImageView,
                isShoppingCartMode,
                View.OnClickListener { finish() },
            )
            l
        } else {
            val l = LayerDrawable(
                arrayOf(
                    getDrawable(R.drawable.btn_product_plus_plus_navi_background),
                    navigationBackDrawable,
                ),
            )
            productToolbarHelper = ProductHeaderController(
                this,
                toolbar,
                shareImageView,
                isShoppingCartMode,
                View.OnClickListener { onBackPressed() },
            )
            l
        }

        // The toolbar starts fully transparent, and the header controller fades it in as the first
        // screen scrolls.
        toolbar.setBackgroundColor(0)
        toolbar.setTitleTextColor(0)
        toolbar.navigationIcon = layerDrawable
        productToolbarHelper.updateScrollAlpha(0f)

        // Fragments saved in onSaveInstanceState are looked up under the same keys. A restored
        // first screen hides the loading views at once. The wrapper is not saved, though, so
        // onResume still reloads it, and onSalePageLoaded only refreshes the fragments if both
        // were restored.
        firstScreenFragment =
            savedInstanceState?.let { supportFragmentManager.getFragment(it, "saved.state.key.first.fragment") }
                as? ProductFirstScreenFragment
        if (firstScreenFragment != null) {
            progressBar.visibility = View.GONE
            maskView.visibility = View.GONE
        }
        secondScreenFragment =
            savedInstanceState?.let { supportFragmentManager.getFragment(it, "saved.state.key.second.fragment") }
                as? ProductSecondScreenFragment

        // Page changes in the drag layout reach onScreenSelected through this dispatcher.
        dragLayout.setOnScreenSelectedListener(ScreenSelectedListener(this))

        // The floating toolbox is hidden in shopping cart mode and whenever the feature flag shows
        // the banner instead.
        if (isShoppingCartMode || isFeatureEnabled) {
            findViewById<FloatingToolbox>(R.id.product_floating_toolbox).visibility = View.GONE
        }

        if (isFeatureEnabled) {
            // Observed with the activity as lifecycle owner, so updates stop when it is destroyed.
            ShoppingPriceHintState.priceHintLiveData.observe(this, ShoppingPriceHintObserver(this))
        }
    }

    /**
     * Hidden pages get no share menu at all. Otherwise the share menu becomes one of the header's
     * fade views and starts invisible. When the first screen exists and the HTML tab is visible,
     * elevation and alpha are synced at once: page 0 uses the scroll fraction and other pages stay
     * at LevelZero.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (salePageKind == SalePageKindDef.Hidden) {
            return true
        }
        productToolbarHelper.fadeViews = ShareMenuHelper(this, menu, shareListener).apply {
            updateAlpha(0f)
        }
        firstScreenFragment?.let {
            val f = it.computeScrollFraction()
            val selectedIndex = dragLayout.currentPageIndex
            if (isHtmlContentVisible) {
                if (selectedIndex == 0) {
                    updateToolbarElevation(f)
                } else {
                    ToolbarElevation.elevate(toolbar, ToolbarElevation.LevelZero)
                }
                productToolbarHelper.updateScrollAlpha(f)
            }
        }
        return true
    }

    /**
     * The platform calls this after onStart and before onResume, so the restored id and code are
     * in place when onResume reloads the page. salePageKindCode is not saved here; it comes from
     * the navigation arguments again in onCreate.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        salePageId = savedInstanceState.getInt("saved.state.key.salepage.id")
        salePageCode = savedInstanceState.getString("saved.state.key.salepage.code")
        isShareToFacebook = savedInstanceState.getBoolean("saved.state.key.share.to.facebook")
        hasSentGa = savedInstanceState.getBoolean("saved.state.key.sent.ga")
        htmlContent = savedInstanceState.getString("saved.state.key.html.content")
        shareUrl = savedInstanceState.getString("saved.state.key.url").orEmpty()
    }

    override fun onResume() {
        super.onResume()

        // Loads unless both the first screen and the wrapper exist, which also covers a recreated
        // activity that restored only its fragments.
        if (!(firstScreenFragment != null && salePageWrapper != null)) {
            loadSalePageByKind()
        }

        ShoppingPriceHintState.update(null)

        // When the shared flag is set, the first screen's favoriteEvent is marked shared. The
        // adapter item that is that same object, compared by identity, is then redrawn, and only
        // the first match.
        firstScreenFragment?.let {
            if (isShareToFacebook) {
                val shareRewardItem = it.favoriteEvent
                if (shareRewardItem != null && it.view != null) {
                    shareRewardItem.isShared = true
                    val items = it.adapter.dataSource.items
                    for (i in 0 until items.size) {
                        if (items[i] === it.favoriteEvent) {
                            it.adapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }
        }

        bottomButton.setIsShared(isShareToFacebook)

        // Rebinding and recomputing the status catches changes made while the activity was paused,
        // such as a back-in-stock subscription.
        if (salePageWrapper != null) {
            bottomButton.bind(salePageWrapper, regularOrder, this)
        }

        updateSalePageStatus()

        if (shareUrl.isNotEmpty()) {
            productToolbarHelper.loadHeaderImage(ImageLoader.getInstance(this), shareUrl)
        }

        // Covers a view that was not logged, e.g. after a recreation that restored hasSentGa as
        // false.
        if (salePageWrapper != null && !hasSentGa) {
            logSalePageView()
        }
    }

    /**
     * These keys must match the ones read in onCreate for the fragments and in
     * onRestoreInstanceState for the fields.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        firstScreenFragment?.let {
            supportFragmentManager.putFragment(outState, "saved.state.key.first.fragment", it)
        }

        secondScreenFragment?.let {
            supportFragmentManager.putFragment(outState, "saved.state.key.second.fragment", it)
        }

        outState.run {
            putBoolean("saved.state.key.share.to.facebook", isShareToFacebook)
            putInt("saved.state.key.salepage.id", salePageId)
            putString("saved.state.key.salepage.code", salePageCode)
            putBoolean("saved.state.key.sent.ga", hasSentGa)
            putString("saved.state.key.html.content", htmlContent)
            putString("saved.state.key.url", shareUrl)
        }
    }

    override fun onStart() {
        super.onStart()

        // At onStart this can still be the id from the navigation arguments; onSalePageLoaded
        // replaces it later.
        val salePageId = this.salePageId
        val sharedPreferences = getSharedPreferences(
            "com.torlanix.shared.preference",
            Context.MODE_PRIVATE,
        )
        val browseRecord =
            sharedPreferences.getString("com.torlanix.browse.record", "") ?: ""
        val salePageIdString = salePageId.toString()

        // Keeps the last 20 viewed sale page ids, most recent last.
        if (browseRecord.split(",").lastOrNull() != salePageIdString) {
            // Nothing is written when the last record already equals this id. An empty record
            // splits into [""], so a first visit stores just the id.
            val newBrowseRecord: String

            if (browseRecord.isEmpty()) {
                newBrowseRecord = "" + salePageId
            } else {
                val records = browseRecord.split(",".toRegex()).toTypedArray()
                val browseRecordSet = LinkedHashSet<String>()
                Collections.addAll(browseRecordSet, *records)

                // For example, "3,5,7" with id 5 moves 5 to the end, giving "3,7,5". With 20
                // entries and a new id 9, the oldest entry is dropped before 9 is appended. The
                // LinkedHashSet keeps the order and removes duplicates.
                if (browseRecordSet.contains(salePageIdString)) {
                    browseRecordSet.remove(salePageIdString)
                } else if (browseRecordSet.size == 20) {
                    val first = browseRecordSet.iterator().next()
                    browseRecordSet.remove(first)
                }

                browseRecordSet.add(salePageIdString)
                val buffer = StringBuffer()
                val iterator = browseRecordSet.iterator()
                while (iterator.hasNext()) {
                    buffer.append(iterator.next())
                    if (iterator.hasNext()) {
                        buffer.append(",")
                    }
                }
                newBrowseRecord = buffer.toString()
            }

            sharedPreferences.edit()
                .putString("com.torlanix.browse.record", newBrowseRecord)
                .apply()
        }
    }

    /**
     * Slides the top view back to 0,0. postInvalidateOnAnimation asks for a redraw on the next
     * animation frame so the slide can progress. switchPage(0) then selects the first page.
     */
    override fun collapseDragLayout() {
        val layout = dragLayout
        layout.dragHelper.smoothSlideViewTo(layout.topView, 0, 0)
        ViewCompat.postInvalidateOnAnimation(layout)
        layout.switchPage(0)
    }
}
