/*
 * Shows the lower part of a product page as one RecyclerView list: a video or HTML description,
 * the sale page id, selling points, specs, a review preview, related categories, and a two-column
 * grid of smart-tag or hot-sale product cards. onCreateView reads the launch arguments, finds the
 * views, builds a two-span layout manager and the adapter, then calls setupData. setupData pulls
 * live data from the host ProductPageActivity, registers a view holder for each item class,
 * appends rows in screen order and wires the tab listeners from the row positions it has just
 * built. The three listener classes work only from those positions, so the rows must exist before
 * the listeners are created. refresh clears what setupData added and runs it again, and
 * updateHtmlContent hands an HTML string, with a video player put in front when a video is given,
 * to the host through the StringCallback captured in onAttach.
 */
package com.torlanix.product.secondscreen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.StringCallback
import com.torlanix.product.ItemOffsetDecoration
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.secondscreen.ui.ProductItemAnimator
import com.torlanix.product.secondscreen.ui.ProductSecondScreenGapView
import com.torlanix.product.secondscreen.ui.ProductTabLayout
import eh.ProductFeatureViewHolder as DottedTextViewHolder
import eh.ProductFeatureHeaderViewHolder as SimpleHeaderViewHolder
import eh.SimpleTextViewHolder
import util.hash.ProductCardItem
import g2.SoldOutActionType
import java.util.ArrayList
import theme.ActionBarStyle
import theme.ColorUtils
import m4.DensityUtils
import m4.IconTextUtils
import og.ProductSpacerEvent as ElevatedSpacerItem
import productevent.SpacerEvent as SpacerItem
import product.detail.ElevatedSpacerViewHolder
import product.detail.SpacerViewHolder
import s2.YoutubeUrlParser
import sg.ProductFeatureEvent as DottedTextItem
import sg.ProductFeatureHeaderEvent as SimpleHeaderItem
import sg.SimpleTextItem
import productcard.viewmodel.ProductSecondScreenViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import app.bootstrap.StringRes2
import app.bootstrap.AppContext
import app.bootstrap.DimenResources
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import formatter.BankListFormatter
import vg.RelatedProductItemCallback
import vg.ReviewAdapter
import vg.ShareObserver
import vg.WebViewItemCallback
import vg.YoutubeItemCallback
import vg.ZoomButtonClickListener
import w1.GaManager
import w6.SalePageHotList
import wg.LoadingState
import wg.ProductTabItem
import wg.RecommendType
import wg.YoutubeItem
import wg.RelatedCategoryItem
import wg.RelatedProductItem
import wg.SectionHeaderItem
import wg.ReviewHeaderItem
import wg.ReviewContentItem
import wg.ReviewFooterItem
import wg.EmptyReviewItem
import wg.SpecItem
import wg.WebViewItem
import x6.Timestamp
import product.review.LifecycleAwareItemViewHolder
import product.review.ProductTabViewHolder
import product.review.RelatedCategoryViewHolder
import product.review.ProductReviewFooterViewHolder
import product.review.ProductReviewHeaderViewHolder
import product.review.EmptyReviewViewHolder
import product.review.ProductReviewViewHolder
import product.review.SectionHeaderViewHolder
import product.review.SpecViewHolder
import product.review.WebViewViewHolder
import product.review.YoutubeViewHolder
import app.ui.click.DimensionUtils

/**
 * Must be hosted by a ProductPageActivity: setupData casts the activity to it and reads its sale
 * page wrapper, hot list and smart-tag data.
 */
class ProductSecondScreenFragment : ActionBarFragment() {
    /**
     * Refreshed by setupData after sectionData's product lists change.
     */
    lateinit var viewModel: ProductSecondScreenViewModel
    /**
     * Holds the smart-tag and hot-sale product lists. The view model factory receives this same
     * instance, and setupData fills it before reading smartTagItems and hotSaleItems back.
     */
    lateinit var sectionData: LoadingState
    /**
     * Tab header floated over the list. setupData and the listeners below address its tabs by
     * index 0 to 2.
     */
    lateinit var tabLayout: ProductTabLayout
    var rootView: View? = null
    lateinit var recyclerView: RecyclerView
    lateinit var gapView: ProductSecondScreenGapView
    /**
     * Visible only when htmlContent is present. TabScrollListener also hides it once the list
     * scrolls past the web view row.
     */
    lateinit var zoomButton: View
    lateinit var adapter: ReviewAdapter

    /**
     * Read from the arguments and 0 when missing. It is shown as text in the list and passed to
     * the review rows and RelatedCategoryItem.
     */
    var salePageId = 0
    /**
     * Empty means no video row is added. A non-empty value also makes the video row the first
     * tab's scroll target.
     */
    var youtubeUrl: String = ""
    var selling: Array<String>? = null
    var notKeyProperties: ArrayList<NotKeyProperty>? = null
    lateinit var productInfo: RelatedCategoryItem
    var smartTagData: SalePageSmartTagData? = null
    var listener: StringCallback? = null
    /**
     * Pixel height that the sticky tab covers at the top of the list. setupData sets it from a
     * dimension, and each listener built there copies the value at construction.
     */
    var stickyTabHeight: Int = 0
    /**
     * Null means no web view row, a hidden zoom button and no TabScrollListener.
     */
    var htmlContent: String? = null
    var enableRelatedCategory: Boolean = false
    var enableTab: Boolean = false
    /**
     * The true default holds only when there are no arguments, because Bundle.getBoolean returns
     * false for a missing key.
     */
    var enableHotSale: Boolean = true
    /**
     * The default hides the review section: isDisplay is false, with no rating and no reviews.
     */
    var reviewPreview: SalePageReviewPreview = SalePageReviewPreview(false, 0.0, 0, emptyList())

    override fun getActionBarDataFromChildFragment(): ActionBarStyle {
        return ActionBarStyle.DontChange
    }

    /**
     * The host becomes the listener only if it implements StringCallback. Otherwise listener stays
     * null and updateHtmlContent sends nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StringCallback) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With no arguments nothing is read and productInfo stays uninitialised. setupData checks
        // enableRelatedCategory, which is then false, before touching productInfo, so it is never
        // read.
        arguments?.run {
            salePageId = getInt(SALE_PAGE_ID_KEY)
            youtubeUrl = getString(YOUTUBE_URL_KEY) ?: ""
            selling = getStringArray(SALE_INFO_KEY)
            htmlContent = getString(HTML_CONTENT_KEY, null)
            getInt(SHOP_CATEGORY_ID_KEY)
            getString(SHOP_CATEGORY_TEXT_KEY)
            enableRelatedCategory = getBoolean(ENABLE_RELATED_CATEGORY_KEY)
            enableTab = getBoolean(ENABLE_TAB_KEY)
            enableHotSale = getBoolean(ENABLE_HOT_SALE_KEY)
            // Only a non-null parcel replaces the hidden default preview.
            getParcelable<SalePageReviewPreview?>(REVIEW_PREVIEW_KEY)?.let {
                reviewPreview = it
            }

            notKeyProperties = getParcelableArrayList(ENABLE_NOT_KEY_PROPERTY_KEY)
            // A missing list and an empty list both end as an item with an empty list, so
            // productInfo always exists once arguments are present. For example, two categories
            // give RelatedCategoryItem(salePageId, those two).
            this.getParcelableArrayList<RelatedCategory>(RELATED_CATEGORY_LIST_KEY)?.let { relatedCategoryList ->
                productInfo = if (relatedCategoryList.isNotEmpty()) {
                    RelatedCategoryItem(
                        salePageId,
                        relatedCategoryList
                    )
                } else {
                    RelatedCategoryItem(salePageId, arrayListOf())
                }
            } ?: run {
                productInfo = RelatedCategoryItem(salePageId, arrayListOf())
            }
        }

        rootView = inflater.inflate(
            LayoutResources.fragment_product_second_screen, container, false
        )

        recyclerView = rootView!!.findViewById(IdRes2.fragment_product_second_screen_recyclerview)
        tabLayout = rootView!!.findViewById(IdRes2.fragment_product_second_screen_tablayout)
        gapView = rootView!!.findViewById(IdRes2.fragment_product_second_screen_gap_view)
        zoomButton = rootView!!.findViewById(IdRes2.fragment_product_second_screen_webview_zoom_button)
        IconTextUtils.setIconFont(
            zoomButton.findViewById<TextView>(IdRes2.fragment_product_second_screen_webview_zoom_image)
        )
        adapter = ReviewAdapter().apply {
            mListener = this@ProductSecondScreenFragment
            mReviewListener = this@ProductSecondScreenFragment
        }

        // The manager is built with two spans and the current stickyTabHeight.
        recyclerView.layoutManager = ProductLayoutManager(rootView!!.context, 2, stickyTabHeight)
            .apply {
                // Each RelatedProductItem takes one of the two spans, so product cards pair up
                // side by side, while every other row fills both spans. The lookup reads the
                // adapter's items at call time, so it follows whatever setupData last built.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if (adapter.dataSource.items[position] is RelatedProductItem) {
                            return 1
                        }
                        return 2
                    }
                }.apply {
                    // Caching span indices fits here because a row's span depends only on its item
                    // class.
                    isSpanIndexCacheEnabled = true
                }
            }
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = ProductItemAnimator()
        // sectionData must exist before the view model because the factory is given it.
        sectionData = LoadingState(requireContext())
        // ViewModelProvider calls the factory only when this fragment's store holds no
        // ProductSecondScreenViewModel yet. Otherwise it returns the stored instance.
        viewModel =
            ViewModelProvider(
                this,
                ProductCardViewModelFactory(requireContext(), sectionData)
            ).get(ProductSecondScreenViewModel::class.java)
        // setupData needs every view, the adapter, sectionData and viewModel assigned above, so it
        // runs last.
        setupData()
        return rootView!!
    }

    /**
     * Copied from the host in setupData. When it is null, no hot list is converted into cards.
     */
    var salePageHotList: SalePageHotList? = null
    /**
     * Set to htmlContent when a web view row is added, and stays empty otherwise.
     */
    var htmlContentHeader: String = ""

    /**
     * Builds the rows again from the host's current sale page; the values read from the arguments
     * stay. What setupData added to the list before is removed first, so it is added only once.
     */
    fun refresh() {
        // view is null before onCreateView and after the view is destroyed. At those times the
        // lateinit views and viewLifecycleOwner cannot be used.
        if (view == null) return
        adapter.dataSource.items.clear()
        adapter.itemOffsets.clear()
        // setupData adds scroll listeners on each run, so without this they would stack and fire
        // twice.
        recyclerView.clearOnScrollListeners()
        // Removing index 0 until the count reaches zero empties the decorations, however many
        // there are.
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        (activity as? ProductPageActivity)?.shareVisibilityData?.removeObservers(viewLifecycleOwner)
        setupData()
    }

    fun setupData() {
        // The cast throws if the host is not a ProductPageActivity. With no sale page wrapper yet,
        // the list is left as it is and no listeners are wired.
        if ((activity as ProductPageActivity).salePageWrapper == null) {
            return
        }
        (activity as ProductPageActivity).let {
            salePageHotList = it.salePageHotList
            smartTagData = it.smartTagData
        }
        // The listeners built below copy this value, so it has to be set before them.
        stickyTabHeight = rootView!!.resources.getDimension(DimenResources.stickytab_height)
            .toInt()
        recyclerView.setBackgroundColor(ColorUtils.getBackgroundColor())
        gapView.setBackgroundColor(ColorUtils.getBackgroundColor())

        // Observing through viewLifecycleOwner ends the observation when the view is destroyed.
        if (htmlContent != null) {
            zoomButton.visibility = View.VISIBLE
            val currentActivity: FragmentActivity? = activity
            if (currentActivity is ProductPageActivity) {
                currentActivity.shareVisibilityData.observe(
                    viewLifecycleOwner, ShareObserver(this)
                )
            }
            // The click listener gets the activity even when it is not a ProductPageActivity; only
            // the observer above needs that type.
            zoomButton.setOnClickListener(ZoomButtonClickListener(this, currentActivity))
        } else {
            zoomButton.visibility = View.INVISIBLE
        }

        // tabViews must hold at least three views. Disabling the layout and selecting tab 0 resets
        // it to the first tab on every build.
        tabLayout.apply {
            tabViews[0].apply {
                setText(StringRes2.product_plus_stickytab_detail)
            }
            tabViews[1].apply {
                setText(StringRes2.product_plus_stickytab_info)
            }
            tabViews[2].apply {
                setText(StringRes2.product_plus_stickytab_recommand)
            }
            isEnabled = false
            clearSelection()
            selectTab(0)
        }

        // margins is the full gutter for the product grid and marginHalf is half of it, so 16
        // gives 8. The space values below are pixel sizes read from dimension resources.
        val margins = DimensionUtils.dpToPixel(8.0f)
        val marginHalf = margins / 2
        val spaceEmptyLayout = DensityUtils.getDimensionPixel(DimenResources.smiddle_margin_top)
        val spaceHeaderTopLayout = DensityUtils.getDimensionPixel(DimenResources.large_margin_top)
        val spaceBottomLayoutBig = DensityUtils.getDimensionPixel(DimenResources.large_space)
        val spaceBottomLayoutSmall = DensityUtils.getDimensionPixel(DimenResources.slarge_space)
        val spaceBottomLayoutExtra =
            DensityUtils.getDimensionPixel(DimenResources.product_second_screen_hotsale_bottom_empty_height)
        DensityUtils.dpToPx(
            12f,
            AppContext.getResources().displayMetrics
        )
        // Side offset for both product-section headers, converted with the app's display metrics.
        val titleMargin = DensityUtils.dpToPx(
            16f,
            AppContext.getResources().displayMetrics
        )

        // Each register call maps an item class to the holder class and layout that draw it, plus
        // an optional callback. Every class passed to addItem below is registered here first.
        adapter.run {
            dataSource.register(
                ProductTabItem::class.java,
                ProductTabViewHolder::class.java, LayoutResources.viewholder_product_tab,
                null
            )

            // The video, web view and related product rows are the only three registered with a
            // callback, and each callback is given this fragment.
            dataSource.register(
                YoutubeItem::class.java,
                YoutubeViewHolder::class.java, LayoutResources.viewholder_product_youtube,
                YoutubeItemCallback(this@ProductSecondScreenFragment)
            )

            dataSource.register(
                WebViewItem::class.java,
                WebViewViewHolder::class.java, LayoutResources.viewholder_product_webview,
                WebViewItemCallback(this@ProductSecondScreenFragment)
            )

            dataSource.register(
                SimpleHeaderItem::class.java,
                SimpleHeaderViewHolder::class.java, LayoutResources.viewholder_product_simple_header,
                null
            )
            dataSource.register(
                SimpleTextItem::class.java,
                SimpleTextViewHolder::class.java, LayoutResources.viewholder_product_simple_text,
                null
            )
            dataSource.register(
                DottedTextItem::class.java,
                DottedTextViewHolder::class.java, LayoutResources.viewholder_product_dotted_textview,
                null
            )
            dataSource.register(
                SpecItem::class.java, SpecViewHolder::class.java,
                LayoutResources.viewholder_product_spec,
                null
            )
            dataSource.register(
                ReviewHeaderItem::class.java,
                ProductReviewHeaderViewHolder::class.java,
                LayoutResources.viewholder_product_review_preview_header,
                null
            )
            dataSource.register(
                ReviewContentItem::class.java,
                ProductReviewViewHolder::class.java, LayoutResources.viewholder_product_review_preview_content,
                null
            )
            dataSource.register(
                ReviewFooterItem::class.java,
                ProductReviewFooterViewHolder::class.java, LayoutResources.viewholder_product_review_preview_footer,
                null
            )
            dataSource.register(
                EmptyReviewItem::class.java,
                EmptyReviewViewHolder::class.java, LayoutResources.viewholder_product_review_preview_no_review,
                null
            )
            dataSource.register(
                RelatedCategoryItem::class.java,
                RelatedCategoryViewHolder::class.java, LayoutResources.viewholder_product_related_category,
                null
            )
            // Related product cards are the only rows the span lookup gives a single span.
            dataSource.register(
                RelatedProductItem::class.java,
                LifecycleAwareItemViewHolder::class.java, LayoutResources.viewholder_product_relatedv2,
                RelatedProductItemCallback(this@ProductSecondScreenFragment)
            )

            dataSource.register(
                SectionHeaderItem::class.java,
                SectionHeaderViewHolder::class.java, LayoutResources.viewholder_product_hotsale_section,
                null
            )
            // The elevated spacer separates the info blocks, and the plain spacer closes each
            // product grid.
            dataSource.register(
                ElevatedSpacerItem::class.java,
                ElevatedSpacerViewHolder::class.java, LayoutResources.viewholder_product_empty,
                null
            )
            dataSource.register(
                SpacerItem::class.java,
                SpacerViewHolder::class.java, LayoutResources.viewholder_product_hotsale_empty,
                null
            )

            // The order of these addItem calls is the screen order. When the tab row is enabled it
            // sits at position 0, which StickyTabScrollListener tracks.
            if (enableTab) {
                addItem(ProductTabItem(), 0, 0, 0)
            }
            if (!TextUtils.isEmpty(youtubeUrl)) {
                // header
                val item = YoutubeItem(youtubeUrl)
                addItem(item, 0, 0, 0)
            }
            // A video row and an HTML row can both be present. The first tab then targets the
            // video row.
            if (htmlContent != null) {
                // header
                addItem(WebViewItem(htmlContent!!), 0, 0, 0)
                htmlContentHeader = htmlContent!!
            }
            // bottom
            addItem(ElevatedSpacerItem(spaceBottomLayoutBig), 0, 0, 0)
            // 商品編號
            addItem(SimpleHeaderItem(getString(StringRes2.product_salepage_salepageid_title)), 0, 0, 0)
            addItem(SimpleTextItem(salePageId.toString()), 0, 0, 0)
            // 商品賣點
            val sellingPoints = selling
            // Selling points get a spacer, a header and one dotted row each. A null or empty array
            // adds nothing.
            if (sellingPoints != null && sellingPoints.isNotEmpty()) {
                addItem(ElevatedSpacerItem(spaceBottomLayoutSmall), 0, 0, 0)
                addItem(SimpleHeaderItem(getString(StringRes2.product_selling_point)), 0, 0, 0)
                sellingPoints.forEach {
                    addItem(DottedTextItem(it), 0, 0, 0)
                }
            }
            // 規格
            if (notKeyProperties != null && notKeyProperties?.size!! > 0) {
                // Specs are drawn as one SpecItem holding the whole property list rather than one
                // row per property.
                addItem(ElevatedSpacerItem(spaceBottomLayoutSmall), 0, 0, 0)
                addItem(SimpleHeaderItem(getString(StringRes2.product_spec)), 0, 0, 0)
                addItem(SpecItem(notKeyProperties!!), 0, 0, 0)
            }

            // div lines for bottom
            if (adapter.itemCount != 0) {
                // Closes the info block with a spacer before the review section.
                addItem(ElevatedSpacerItem(spaceBottomLayoutSmall), 0, 0, 0)
            }

            // Nothing is added when isDisplay is false. A count above zero adds a header, the
            // preview rows and a footer, and a zero count adds the empty-review row. For example,
            // a count of 12 with 3 previews gives the header, rows flagged false, false and true,
            // then the footer.
            if (reviewPreview.isDisplay) {
                val reviewCount = reviewPreview.reviewCount
                // A positive count with an empty preview list shows the header alone, with no
                // footer.
                if (reviewCount > 0) {
                    addItem(
                        ReviewHeaderItem(
                            salePageId,
                            reviewPreview.averageRating,
                            reviewCount
                        ),
                        0,
                        spaceEmptyLayout,
                        0
                    )

                    // size is taken before the loop, so index == size - 1 flags only the final
                    // review.
                    val size = reviewPreview.reviewList.size
                    reviewPreview.reviewList.forEachIndexed { index, review ->
                        addItem(
                            ReviewContentItem(
                                review,
                                index == size - 1,
                                false
                            ),
                            0,
                            0,
                            0
                        )
                    }

                    if (size > 0) {
                        addItem(ReviewFooterItem(salePageId), 0, 0, 0)
                    }
                } else {
                    addItem(
                        EmptyReviewItem(),
                        0,
                        spaceEmptyLayout,
                        0
                    )
                }
            }

            //  為您推薦
            if (enableRelatedCategory && productInfo.categories.isNotEmpty()) {
                // Added only when the flag is on and productInfo has categories. The flag is
                // checked first, so productInfo is not read when the flag is false.
                addItem(productInfo, 0, spaceEmptyLayout, 0)
            }
            //  Smart Tag 相關商品
            val smartTagProductList = smartTagData?.productList
            // Smart-tag and hot-sale cards exclude each other. When smart-tag products exist, both
            // lists are cleared and only the smart-tag list is refilled, so the hot-sale section
            // below finds no items.
            if (smartTagProductList != null && smartTagProductList.isNotEmpty()) {
                // Every smart-tag card gets id 0 and no tag groups.
                val list = smartTagProductList.map { p ->
                    ProductCardItem.from(p, false).copy(id = 0, displayTagGroups = emptyList())
                }
                sectionData.smartTagProducts.clear()
                sectionData.hotSaleProducts.clear()
                sectionData.smartTagProducts.addAll(list)
                sectionData.refreshItems()
                viewModel.refresh()
            } else {
                //  無 Smart Tag 時才顯示Together Bought
                sectionData.smartTagProducts.clear()
                sectionData.refreshItems()
                // Hot-list products are converted field by field into cards: image URLs go through
                // BankListFormatter.formatUrl, the timestamp is zero and the sold-out action is
                // NO_RESTOCK. Each card then gets id 0 and no tag groups, like the smart-tag
                // cards.
                salePageHotList?.let { hotList ->
                    val list = hotList.productList.map { p ->
                        ProductCardItem(
                            p.salePageId,
                            p.title,
                            emptyList(),
                            BankListFormatter.formatUrl(p.imageUrl),
                            p.price,
                            p.suggestPrice,
                            p.priceDisplayType,
                            p.displayPrice,
                            p.displayPoint,
                            p.displayTagGroups,
                            false,
                            true,
                            true,
                            false,
                            Timestamp(0L),
                            soldOutActionType = SoldOutActionType.NO_RESTOCK
                        ).copy(id = 0, displayTagGroups = emptyList())
                    }
                    sectionData.hotSaleProducts.clear()
                    sectionData.hotSaleProducts.addAll(list)
                    sectionData.refreshItems()
                    viewModel.refresh()
                }
            }

            // Each grid section is a full-width header, then two cards per row, then a full-width
            // spacer. Each entry destructures into a position and a product, and the position is
            // passed on in the card item.
            if (sectionData.smartTagItems().isNotEmpty()) {
                addItem(
                    SectionHeaderItem(getString(StringRes2.product_nununi_product_title)),
                    titleMargin,
                    spaceHeaderTopLayout,
                    titleMargin
                )
                // Even indices get the full gutter as the first offset and half as the third, and
                // odd indices get the reverse, so neighbouring cards meet with two halves. With
                // margins 16 that gives 16/16/8, then 8/16/16. The header before the grid fills
                // both spans, so index 0 always starts a row.
                sectionData.smartTagItems().forEachIndexed { index, (position, product) ->
                    if (index % 2 == 0) {
                        addItem(
                            RelatedProductItem(
                                product,
                                position,
                                RecommendType.SmartTag
                            ),
                            margins,
                            margins,
                            marginHalf
                        )
                    } else {
                        addItem(
                            RelatedProductItem(
                                product,
                                position,
                                RecommendType.SmartTag
                            ),
                            marginHalf,
                            margins,
                            margins
                        )
                    }
                }
                addItem(
                    SpacerItem(spaceBottomLayoutExtra),
                    margins,
                    0,
                    margins
                )
            }
            // The hot-sale grid needs both items and enableHotSale. It uses the same even/odd
            // offsets, and the full-width spacer above keeps its index 0 in the left column.
            if (sectionData.hotSaleItems().isNotEmpty() && enableHotSale) {
                addItem(
                    SectionHeaderItem(getString(StringRes2.shop_related_products)),
                    titleMargin,
                    spaceHeaderTopLayout,
                    titleMargin
                )
                sectionData.hotSaleItems().forEachIndexed { index, (position, product) ->
                    if (index % 2 == 0) {
                        addItem(
                            RelatedProductItem(
                                product,
                                position,
                                RecommendType.Normal
                            ),
                            margins,
                            margins,
                            marginHalf
                        )
                    } else {
                        addItem(
                            RelatedProductItem(
                                product,
                                position,
                                RecommendType.Normal
                            ),
                            marginHalf,
                            margins,
                            margins
                        )
                    }
                }
                addItem(
                    SpacerItem(spaceBottomLayoutExtra),
                    margins,
                    0,
                    margins
                )
            }

            // indexOfType gives the first position of a class, or -1 when there is none. The first
            // tab targets the video row if there is one, otherwise the web view row.
            val youtubeIndex = indexOfType(YoutubeItem::class.java)
            val webviewIndex = indexOfType(WebViewItem::class.java)
            var itemSpecIndex = if (youtubeIndex != -1) {
                youtubeIndex
            } else {
                webviewIndex
            }
            // recommendIndex lands on the first simple header, which is the sale page id title.
            // hotsaleIndex lands on whichever product grid header comes first.
            val recommendIndex = indexOfType(SimpleHeaderItem::class.java)
            val hotsaleIndex = indexOfType(SectionHeaderItem::class.java)

            // Looks up the view type the adapter assigned to WebViewItem, using -1 when the pool
            // has no entry.
            val typeInfo = dataSource.viewHolderPool[WebViewItem::class.java]
            val code =
                if (typeInfo != null) {
                    typeInfo.viewType
                } else {
                    -1
                }
            // A new pool is installed on every build, so a refresh drops the holder cached by the
            // previous pool.
            recyclerView.setRecycledViewPool(SingleViewHolderPool(code))

            // Sticky behaviour is wired only when the tab row exists. TabScrollListener
            // additionally needs a web view row.
            if (enableTab) {
                // sticky tab
                adapter.indexOfType(ProductTabItem::class.java).let { positionTab ->
                    if (positionTab != RecyclerView.NO_POSITION) {
                        recyclerView.addOnScrollListener(
                            ProductSecondScreenFragment.StickyTabScrollListener(
                                tabLayout,
                                positionTab
                            )
                        )

                        // The arguments are positional: itemSpecIndex goes to detailPosition,
                        // recommendIndex to infoIndex and hotsaleIndex to recommendIndex.
                        tabLayout.setOnTabClickListener(
                            ProductSecondScreenFragment.TabSwitchListener(
                                itemSpecIndex,
                                recommendIndex,
                                hotsaleIndex,
                                recyclerView,
                                stickyTabHeight
                            )
                        )
                    }
                }
                // tab Listener
                if (adapter.indexOfType(WebViewItem::class.java) != RecyclerView.NO_POSITION) {
                    // webviewIndex marks where the first tab ends, and hotsaleIndex marks where
                    // the third tab begins.
                    recyclerView.addOnScrollListener(
                        ProductSecondScreenFragment.TabScrollListener(
                            webviewIndex,
                            hotsaleIndex,
                            tabLayout,
                            zoomButton,
                            stickyTabHeight
                        )
                    )
                }
            }

            // Added once per build; refresh removes it before building again.
            recyclerView.addItemDecoration(ItemOffsetDecoration())
            // Redraws every row after the rebuild.
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps one holder of the given view type outside the standard pool and returns that same
     * holder every time the type is requested. Other types go to the standard pool. The holder is
     * not removed when it is returned, so it stays cached for the next request.
     */
    open class SingleViewHolderPool(var viewType: Int) :
        RecyclerView.RecycledViewPool() {
        var cachedHolder: RecyclerView.ViewHolder? = null

        override fun getRecycledView(viewTypeInPool: Int): RecyclerView.ViewHolder? {
            // 僅在請求正確的類型時返回緩存的ViewHolder
            return if (viewTypeInPool == viewType && cachedHolder != null) {
                cachedHolder
            } else super.getRecycledView(viewTypeInPool)
        }

        override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
            // 僅在viewType匹配時緩存ViewHolder
            if (scrap.itemViewType == viewType) {
                cachedHolder = scrap
            } else {
                super.putRecycledView(scrap)
            }
        }
    }

    /**
     * Drops the host reference so that updateHtmlContent sends nothing after detachment.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Sets the gap view's height to the theme's action bar size, or to 0 if the theme lacks
        // the attribute. For example, a 56 dp attribute at density 3 gives 168 px. Reassigning
        // layoutParams makes the view lay out again.
        gapView.layoutParams = gapView.layoutParams.apply {
            val typedValue = TypedValue()
            height = if (this@ProductSecondScreenFragment.activity!!.theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    typedValue,
                    true
                )
            ) {
                TypedValue.complexToDimensionPixelSize(
                    typedValue.data,
                    this@ProductSecondScreenFragment.activity!!.resources.displayMetrics
                )
            } else {
                0
            }
        }

        // Set on every resume, from enableTab alone.
        tabLayout.visibility = if (enableTab) View.VISIBLE else View.GONE
        // Redraws all rows on each resume.
        adapter.notifyDataSetChanged()
    }

    /**
     * Picks the selected tab from the first row not hidden under the sticky tab. Up to the web
     * view row is tab 0 with the zoom button shown. Before the section header is tab 1, and so is
     * everything past the web view when there is no header. From the header on is tab 2. Tabs 1
     * and 2 hide the zoom button.
     */
    class TabScrollListener(
        var detailIndex: Int,
        var infoIndex: Int,
        var tabLayout: ProductTabLayout,
        var stickyView: View,
        var stickyTabHeight: Int
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            // Works only with LinearLayoutManager or a subclass such as GridLayoutManager. Any
            // other manager leaves the tabs unchanged.
            if (layoutManager !is LinearLayoutManager) {
                // not support
                return
            }
            var firstVisibleItem: Int =
                layoutManager.findFirstVisibleItemPosition()
            // A first row whose bottom is at or above stickyTabHeight is covered by the tab, so
            // the next position counts instead. With a height of 120, row 4 ending at 100 makes
            // row 5 the reference.
            if (layoutManager.findViewByPosition(firstVisibleItem)!!
                .bottom <= stickyTabHeight
            ) {
                firstVisibleItem++
            }
            // For example, with the web view at 2 and the header at 30, a reference of 2 gives tab
            // 0, 15 gives tab 1 and 30 gives tab 2.
            if (firstVisibleItem <= detailIndex) {
                tabLayout.clearSelection()
                tabLayout.selectTab(0)
                stickyView.visibility = View.VISIBLE
            } else if (infoIndex == -1 || firstVisibleItem < infoIndex) {
                tabLayout.run {
                    clearSelection()
                    selectTab(1)
                }
                stickyView.visibility = View.INVISIBLE
            } else {
                tabLayout.run {
                    clearSelection()
                    selectTab(2)
                }
                stickyView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Scrolls the list to the row for a tapped tab and logs the tap through GaManager with one
     * label per tab. Any position other than 0 or 1 is treated as the third tab.
     */
    class TabSwitchListener(
        var detailPosition: Int,
        var infoIndex: Int,
        var recommendIndex: Int,
        var recyclerView: RecyclerView?,
        var stickyTabHeight: Int
    ) : ProductTabLayout.OnTabClickListener {

        override fun onTabSelected(position: Int) {
            if (recyclerView != null && recyclerView!!.context != null) {
                val context = recyclerView!!.context
                val scorllTo =
                    when (position) {
                        0 -> {
                            GaManager.getInstance()
                                .sendEvent(
                                    context.getString(StringRes2.ga_category_product_page),
                                    context.getString(StringRes2.ga_action_product_page_click_switch_tab),
                                    context.getString(StringRes2.ga_label_product_page_tab_detail)
                                )
                            detailPosition
                        }
                        1 -> {
                            GaManager.getInstance()
                                .sendEvent(
                                    context.getString(StringRes2.ga_category_product_page),
                                    context.getString(StringRes2.ga_action_product_page_click_switch_tab),
                                    context.getString(StringRes2.ga_label_product_page_tab_info)
                                )
                            infoIndex
                        }
                        else -> {
                            GaManager.getInstance()
                                .sendEvent(
                                    context.getString(StringRes2.ga_category_product_page),
                                    context.getString(StringRes2.ga_action_product_page_click_switch_tab),
                                    context.getString(StringRes2.ga_label_product_page_tab_recommend)
                                )
                            recommendIndex
                        }
                    }
                // Stops any running scroll so that the row offset measured next matches the scroll
                // about to start.
                recyclerView!!.stopScroll()
                // When the target row is laid out and shown, the list scrolls by the row's top
                // minus stickyTabHeight so the row lands just below the tab. For example, a top of
                // 900 and a height of 120 scroll 780 px.
                if (recyclerView!!.layoutManager!!.findViewByPosition(scorllTo) != null && recyclerView!!
                    .layoutManager!!.findViewByPosition(scorllTo)!!.isShown
                ) {
                    val top =
                        recyclerView!!.layoutManager!!
                            .findViewByPosition(scorllTo)!!.top
                    recyclerView!!.smoothScrollBy(0, top - stickyTabHeight)
                } else {
                    // Otherwise the list scrolls to the position, and a target of -1 for an absent
                    // row becomes 0, the top of the list.
                    recyclerView?.smoothScrollToPosition(if (scorllTo <= 0) 0 else scorllTo)
                }
            }
        }
    }

    /**
     * Moves the floating tab layout with the tab row inside the list while that row's top is below
     * the list top, so the two line up. Once the row's top reaches 0 or less, or the row is no
     * longer laid out, the tab rests at translation 0 and stays pinned. A row top of 240 gives
     * translationY 240, and a top of -50 gives 0.
     */
    class StickyTabScrollListener(var stickyView: View, var tabPosition: Int) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // findViewByPosition returns the row's view, or null when the row is not laid out.
            val viewHolder = recyclerView.layoutManager!!.findViewByPosition(tabPosition)
            if (viewHolder != null && viewHolder.top > 0) {
                val translation = viewHolder.top
                stickyView.translationY = translation.toFloat()
            } else {
                stickyView.translationY = 0f
            }
        }
    }

    /**
     * Keys of the argument bundle read in onCreateView. Callers must store values under these keys
     * with matching types: an Int id, String URL and HTML, a String array of selling points,
     * Booleans, a parcelable SalePageReviewPreview and parcelable lists of NotKeyProperty and
     * RelatedCategory.
     */
    companion object {
        const val SALE_PAGE_ID_KEY = "ProductSecondScreenFragment.sale.page.id"
        const val YOUTUBE_URL_KEY = "ProductSecondScreenFragment.youtube.url"
        const val SALE_INFO_KEY = "ProductSecondScreenFragment.sale.info"
        const val HTML_CONTENT_KEY = "ProductSecondScreenFragment.html.content"
        const val SHOP_CATEGORY_ID_KEY = "ProductSecondScreenFragment.shop.category.id"
        const val SHOP_CATEGORY_TEXT_KEY = "ProductSecondScreenFragment.shop.category.text"
        const val ENABLE_RELATED_CATEGORY_KEY = "ProductSecondScreenFragment.enable.related.category"
        const val ENABLE_TAB_KEY = "ProductSecondScreenFragment.enable.tab"
        const val ENABLE_HOT_SALE_KEY = "ProductSecondScreenFragment.enable.hot.sale"
        const val ENABLE_NOT_KEY_PROPERTY_KEY = "ProductSecondScreenFragment.enable.not.key.property"
        const val REVIEW_PREVIEW_KEY = "ProductSecondScreenFragment.review_preview"
        const val RELATED_CATEGORY_LIST_KEY = "ProductSecondScreenFragment.related.category.list"

        // Prepends an embedded YouTube player to the html content when a video is given
        @JvmStatic
        fun updateHtmlContent(fragment: ProductSecondScreenFragment, activity: Activity, data: String, vid: String) {
            // YoutubeUrlParser reduces a non-empty vid to its video id, and data follows the
            // iframe. An empty vid passes data through unchanged.
            val iframe = if (vid.isNotEmpty()) {
                String.format(
                    "<iframe id=\"ytplayer\" type=\"text/html\" width=\"auto\" height=\"auto\" src=\"https://www.youtube.com/embed/%s\" frameborder=\"0\"></iframe>%s",
                    YoutubeUrlParser(vid).videoId(),
                    data
                )
            } else {
                data
            }

            // The result goes only to the host through listener and changes nothing on the
            // fragment. With no listener it is dropped.
            fragment.listener?.onValue(iframe)
        }
    }
}
