/*
 * Builds and drives the first screen of a product page: a single vertical list whose rows are
 * typed event objects, each mapped to a view holder, a layout and an optional click handler. Most
 * of the data comes from the hosting ProductPageActivity (sale page, staff board, smart tags,
 * applicable activities); the fragment arguments add tags, descriptions, ads, review preview,
 * stock and regular-order data. setupAdapterItems registers the row types, appends the rows in
 * display order and attaches the adapter, listeners and spacing to the list. The pager's page
 * index and the list's scroll position survive activity results, resume and state saving.
 * computeScrollFraction turns scroll distance into a 0 to 1 fraction measured against the image
 * pager's height.
 */
package com.torlanix.product.firstscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.DimenResources;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import status.SalePageStatus;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.salepage.RegularOrderProvider;
import com.torlanix.data.model.salepage.SalePageSmartTagData;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.ItemOffsetDecoration;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.ProductFirstScreenPresenter;
import com.torlanix.product.data.SalePageReviewPreview;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.GenericRecyclerAdapter;
import com.torlanix.product.Refreshable;

import config.AppConfig;
import config.DependencyProvider;
import g2.SoldOutActionType;

import product.activitydialog.ProductActivityDialogView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import og.ProductActivityEvent;
import og.ProductDeliveryEvent;
import og.ProductPageChangeEvent;
import og.ProductFavoriteEvent;
import og.ProductStockQueryEvent;
import og.ProductDetailEvent;
import og.ProductSmartTagEvent;
import og.ProductStaffBoardEvent;
import og.ProductDescriptionEvent;
import og.ProductBrandTagEvent;
import og.ProductSpacerEvent;
import og.ProductApplicableActivityHeaderEvent;

import product.detail.ProductPagerViewHolder;
import product.detail.ApplicableActivityViewHolder;
import product.detail.ProductCardViewHolder;
import product.detail.ElevatedViewHolder;
import product.detail.DeliveryViewHolder;
import product.detail.TextViewHolder;
import product.detail.BrandTagsViewHolder;
import product.detail.ElevatedSpacerViewHolder;
import product.detail.SkuOptionsViewHolder;
import product.detail.PullUpHintViewHolder;
import product.detail.SmartTagViewHolder;
import product.detail.RelatedWorksViewHolder;
import product.detail.OptionsBarTitleViewHolder;

import theme.ActionBarStyle;
import theme.ColorUtils;
import m4.DensityUtils;

import display.DisplayUtils;

import navigation.ActivityFinisher;
import router.AppRouter;
import rg.ProductSpecEvent;
import sg.ProductFeatureHeaderEvent;
import sg.ProductFeatureEvent;
import eh.ProductFeatureHeaderViewHolder;
import eh.ProductFeatureViewHolder;
import bi.LineLogger;
import a6.LineConfig;
import analytics.AnalyticsTracker;


import z6.StaffBoardItem;

import product.firstscreen.handler.ProductFirstScreenAdapter;
import product.firstscreen.handler.ProductActionHandler;
import product.firstscreen.handler.StoreStockQueryHandler;
import product.firstscreen.handler.ProductItemClickHandler;
import product.firstscreen.handler.ProductActivityDialogHandler;
import product.firstscreen.handler.ProductDeliveryDialogHandler;
import product.firstscreen.handler.ProductPageChangeHandler;
import product.firstscreen.handler.ProductStaffBoardHandler;
import product.firstscreen.handler.ProductPagerListener;
import product.firstscreen.handler.ProductFragmentListener;
import product.firstscreen.handler.ProductFragmentHolder;
import product.firstscreen.handler.PagerTranslationScrollListener;
import product.firstscreen.handler.ProductScrollListener;

/**
 * Also handles clicks on applicable-activity rows: the matching activity screen is opened and an
 * analytics event is sent.
 */
public class ProductFirstScreenFragment extends ActionBarFragment 
        implements ProductActivityDialogView.OnApplicableActivityClickListener {

    /**
     * Keys for the fragment arguments read in onCreateView; ARG_SCROLL_Y and ARG_VIEWPAGER_HEIGHT
     * are used only for the saved instance state bundle.
     */
    public static final String ARG_IS_SHOPPING_CART = "ProductFirstScreenFragment.is.shoppingcart";
    public static final String ARG_SALE_PAGE_ID = "ProductFirstScreenFragment.sale.page.id";
    public static final String ARG_TAGS = "ProductFirstScreenFragment.tags";
    public static final String ARG_DESCRIPTIONS = "ProductFirstScreenFragment.descriptions";
    public static final String ARG_ADS = "ProductFirstScreenFragment.ads";
    public static final String ARG_REVIEW_PREVIEW = "ProductFirstScreenFragment.review_preview";
    public static final String ARG_STOCK_QTY = "ProductFirstScreenFragment.stock.qty";
    public static final String ARG_REGULAR_ORDER_PROVIDER = "ProductFirstScreenFragment.regular.order.provider";
    public static final String ARG_SCROLL_Y = "ProductFirstScreenFragment.scrollY";
    public static final String ARG_VIEWPAGER_HEIGHT = "ProductFirstScreenFragment.viewpager.height";
    /**
     * Set in onAttach only when the context implements the presenter interface, and cleared in
     * onDetach, so it is null outside that window or for other hosts.
     */
    public ProductFirstScreenPresenter presenter;

    public Dialog activityDialog;
    public ProductFirstScreenAdapter adapter;
    public ProductRecyclerView recyclerView;
    /**
     * Page of the image pager, passed as a change payload to row 0 after an activity result and on
     * every resume.
     */
    public int pageIndex;

    public boolean isShoppingCart;
    public boolean openLinksExternally;
    public int salePageId;

    @Nullable
    public ArrayList<String> tags;
    public String[] descriptions;
    @Nullable
    public String[] ads;
    /**
     * Stays the empty preview when the arguments lack one, so the pager row never receives null.
     */
    @NonNull
    public SalePageReviewPreview reviewPreview = new SalePageReviewPreview(false, 0.0, 0, Collections.emptyList());
    public int stockQty;
    public RegularOrderProvider regularOrderProvider;

    public Dialog deliveryDialog;
    public SalePageWrapper salePageWrapper;
    public List<StaffBoardItem> staffBoardWorks;
    public SalePageSmartTagData smartTagData;
    /**
     * Filled only by setupAdapterItems; before that, or when the host has no sale page, it is
     * unassigned despite the annotation.
     */
    @NonNull
    public SalePageStatus salePageStatus;
    public boolean shareToBuy = false;
    /**
     * Created only when the sale page has SKUs, so it stays null for pages without them.
     */
    @Nullable
    public ProductFavoriteEvent favoriteEvent;
    @NonNull
    public ArrayList<ProductApplicableActivityDetailModel> applicableActivities = new ArrayList<>();
    public Refreshable refreshable;

    /**
     * True only for a non-null array of length zero; callers pair it with a null check, so
     * "non-null and not isEmptyArray" means at least one element.
     */
    public final boolean isEmptyArray(@Nullable String[] array) {
        return array != null && array.length == 0;
    }

    /**
     * Everything depends on the host being ProductPageActivity with a loaded sale page; adapter
     * and recyclerView must already exist, since rows are appended to adapter and the list
     * receives it at the end.
     */
    public void setupAdapterItems() {
        // Without a sale page nothing is registered or attached, and the list stays without an
        // adapter until refresh runs.
        if (((ProductPageActivity) getActivity()).salePageWrapper == null) {
            return;
        }

        // Copies references from the host, so later changes to those objects are seen by rows
        // built afterwards.
        ProductPageActivity activity = (ProductPageActivity) getActivity();
        this.salePageWrapper = activity.salePageWrapper;
        this.staffBoardWorks = activity.staffBoardWorks;
        this.smartTagData = activity.smartTagData;
        this.applicableActivities = activity.applicableActivities;

        // The status name drives which favorite or back-in-stock control the options row may show.
        this.salePageStatus = SalePageStatus.valueOf(salePageWrapper.getStatusDef());
        this.shareToBuy = this.salePageWrapper.isShareToBuy();

        // Each register call links one event class to its view holder, layout and handler; a row
        // whose class is not registered here has no view to bind to.
        this.adapter.dataSource.register(ProductDetailEvent.class,
                ProductPagerViewHolder.class,
                LayoutResources.viewholder_product_pager,
                null);

        this.adapter.dataSource.register(ProductFavoriteEvent.class,
                SkuOptionsViewHolder.class,
                LayoutResources.viewholder_product_options_bar,
                new ProductActionHandler(this));

        // Shares the options-bar layout with the favorites row but binds through a different view
        // holder and handler.
        this.adapter.dataSource.register(ProductStockQueryEvent.class,
                OptionsBarTitleViewHolder.class,
                LayoutResources.viewholder_product_options_bar,
                new StoreStockQueryHandler(this));

        this.adapter.dataSource.register(ProductApplicableActivityHeaderEvent.class,
                ElevatedViewHolder.class,
                LayoutResources.viewholder_product_applicable_activity_header, 
                null);
        this.adapter.dataSource.register(ProductSpecEvent.class,
                ApplicableActivityViewHolder.class,
                LayoutResources.viewholder_product_applicable_activity_detail,
                new ProductItemClickHandler(this));
        this.adapter.dataSource.register(ProductActivityEvent.class,
                ProductCardViewHolder.class,
                LayoutResources.viewholder_product_applicable_activity_footer,
                new ProductActivityDialogHandler(this));

        this.adapter.dataSource.register(ProductDeliveryEvent.class,
                DeliveryViewHolder.class,
                LayoutResources.viewholder_product_delivery,
                new ProductDeliveryDialogHandler(this));

        this.adapter.dataSource.register(ProductDescriptionEvent.class,
                TextViewHolder.class,
                LayoutResources.viewholder_product_ad,
                null);

        this.adapter.dataSource.register(ProductBrandTagEvent.class,
                BrandTagsViewHolder.class,
                LayoutResources.viewholder_product_brand_tag,
                null);

        this.adapter.dataSource.register(ProductFeatureHeaderEvent.class,
                ProductFeatureHeaderViewHolder.class,
                LayoutResources.viewholder_product_simple_header,
                null);

        this.adapter.dataSource.register(ProductFeatureEvent.class,
                ProductFeatureViewHolder.class,
                LayoutResources.viewholder_product_dotted_textview,
                null);

        this.adapter.dataSource.register(ProductStaffBoardEvent.class,
                RelatedWorksViewHolder.class,
                LayoutResources.viewholder_product_board_module,
                null);

        this.adapter.dataSource.register(ProductSmartTagEvent.class,
                SmartTagViewHolder.class,
                LayoutResources.viewholder_product_smart_tag_module, 
                null);

        this.adapter.dataSource.register(ProductPageChangeEvent.class, 
                PullUpHintViewHolder.class, 
                LayoutResources.viewholder_product_please_pull_up,
                new ProductPageChangeHandler(this));

        this.adapter.dataSource.register(ProductSpacerEvent.class,
                ElevatedSpacerViewHolder.class,
                LayoutResources.viewholder_product_empty, 
                null);

        // Stays null unless the sale page asks for the trades order list.
        String tradesOrderListUrl = null;

        if (salePageWrapper.isShowTradesOrderList()) {
            LineLogger lineLogger = LineConfig.logger;
            String host = "https://" + lineLogger.getHost();
            StringBuilder sb2 = new StringBuilder(host);
            String tradeListUrl = salePageWrapper.getTradesOrderListUri();
            sb2.append(tradeListUrl);
            sb2.append("?shopId=");
            int shopId = AppConfig.AppSettingsInstance.getShopId();
            sb2.append(shopId);
            tradesOrderListUrl = sb2.toString();
        }

        // product pager
        ProductDetailEvent productDetailEvent = new ProductDetailEvent(salePageId,
                tradesOrderListUrl,
                salePageWrapper.getImageList(),
                salePageWrapper.getTitle(),
                salePageWrapper.getPrice(),
                salePageWrapper.getMinPrice(),
                salePageWrapper.getMaxPrice(),
                salePageWrapper.getSuggestPrice(),
                salePageWrapper.getMinSuggestPrice(),
                salePageWrapper.getMaxSuggestPrice(),
                salePageWrapper.getStatusDef(),
                salePageWrapper.isDisplayExcludeCyteRoDiscount(),
                salePageWrapper.isShowSoldQty(),
                salePageWrapper.getSoldQty(),
                salePageWrapper.getMajorList(),
                salePageWrapper.getPayProfileTypeDefList(),
                salePageWrapper.getSellingStartDateTime(),
                tags,
                salePageWrapper.getFirstScreenLeadingYoutubeURL(),
                salePageWrapper.getFirstScreenTailingYoutubeURL(),
                salePageWrapper.getIsPurchaseExtra(),
                salePageWrapper.getPurchaseExtraAmountThreshold(),
                salePageWrapper.isHiddenSalePage(),
                salePageWrapper.hasSKU(),
                salePageWrapper.isShowStockQty(),
                stockQty,
                salePageWrapper.isPointsPayProduct(),
                salePageWrapper.getPointsPayPairs(),
                salePageWrapper.isEnableBookingPickupDate(),
                salePageWrapper.getPrepareDays(),
                salePageWrapper.getAvailablePickupStartDateTime(), 
                salePageWrapper.getAvailablePickupEndDateTime(), 
                salePageWrapper.getLocationId(),
                salePageWrapper.getSKUPropertySetList(),
                reviewPreview,
                regularOrderProvider,
                salePageWrapper.getDisplayTagGroups());

        final int MARGIN = DisplayUtils.dpToPx(8f);
        final int SLARGE_SPACE = DensityUtils.getDimenPixelSize(DimenResources.slarge_space);

        // The pager row is always first, which is why onActivityResult and onResume address
        // position 0.
        this.adapter.addItem(productDetailEvent, 0, 0, 0);

        // favorites
        if (this.salePageWrapper.hasSKU()) {
            // && binds tighter than ||, so this reads (Normal, or SoldOut with a back-in-stock
            // action) and not share-to-buy; SoldOut with any other action gives false, and Normal
            // with share-to-buy gives false too.
            boolean showFavoriteOrBackStockEvent = ((this.salePageStatus == SalePageStatus.Normal)
                    || (this.salePageStatus == SalePageStatus.SoldOut) && this.salePageWrapper.getSoldOutActionType().equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue()))
                            && !this.shareToBuy;
            // The row is still added when the flag is false; the flag only tells the row what to
            // show.
            this.favoriteEvent = new ProductFavoriteEvent(showFavoriteOrBackStockEvent);
            this.adapter.addItem(this.favoriteEvent, 0, MARGIN, 0);
        }

        //Store stock
        if (DependencyProvider.getInstance().preferences.getBoolean("com.torlanix.cms.preference.storeStockToggle", false)
                && AppConfig.AppSettingsInstance.getSettings().getStoreStockToggle()){
            // Shown only when both the locally stored preference and the app settings switch are
            // on.
            ProductStockQueryEvent titleEvent = new ProductStockQueryEvent(getString(StringRes2.store_stock_query_title));
            this.adapter.addItem(titleEvent, 0, MARGIN, 0);
        }

        // applicable activities
        if (this.applicableActivities != null && this.applicableActivities.size() > 0) {
            // The header carries the full count even though at most five detail rows follow.
            ProductApplicableActivityHeaderEvent headerEvent = 
                    new ProductApplicableActivityHeaderEvent(this.applicableActivities.size());
            this.adapter.addItem(headerEvent, 0, MARGIN, 0);

            List<ProductSpecEvent> eventToAdd = new ArrayList<>();
            // With 7 activities, 5 rows are built and the fifth gets lastItem; with 3, all 3 are
            // built and the third is last.
            int itemToAdd = Math.min(5, this.applicableActivities.size());
            if (itemToAdd > 0) {
                for (int i = 0; i < itemToAdd; i++) {
                    ProductApplicableActivityDetailModel item = this.applicableActivities.get(i);
                    eventToAdd.add(new ProductSpecEvent(item));
                }
                // Marks the final visible row so its view holder can style it as the end of the
                // group.
                eventToAdd.get(itemToAdd - 1).lastItem = true;
            }
            // These rows bypass addItem, so one zero offset per row is added by hand to keep
            // itemOffsets the same length as items.
            this.adapter.dataSource.items.addAll(eventToAdd);
            int addedCount = eventToAdd.size();
            for (int i = 0; i < addedCount; i++) {
                this.adapter.itemOffsets.add(new GenericRecyclerAdapter.ItemOffset(0, 0, 0));
            }
            // The footer that opens the full list appears only when some activities were left out,
            // that is, more than 5.
            if(headerEvent.activityCount > 5) {
                this.adapter.addItem(new ProductActivityEvent(), 0, 0, 0);
            }
        }

        // purchase method / shipping date
        this.adapter.addItem(new ProductDeliveryEvent(
                this.salePageWrapper.getPayProfileTypeDefList(),
                this.salePageWrapper.getFreeShippingTag()), 0, MARGIN, 0);

        // brand tags
        if (!activity.relatedBrandList.isEmpty()) {
            // Always added when the host has related brands; the sale page id is passed as text.
            this.adapter.addItem(new ProductBrandTagEvent(String.valueOf(this.salePageId),
                    activity.relatedBrandList), 0, MARGIN, 0);
        }

        // description and feature
        if ((this.ads != null && !isEmptyArray(this.ads))
                || (this.descriptions != null && !isEmptyArray(this.descriptions))) {
            // The section with its top and bottom spacers appears only when ads or descriptions
            // have at least one entry.
            int middleMarginTop = DensityUtils.getDimenPixelSize(DimenResources.middle_margin_top);
            int middleMarginBottom = DensityUtils.getDimenPixelSize(DimenResources.middle_margin_bottom);
            this.adapter.addItem(new ProductSpacerEvent(middleMarginTop), 0, MARGIN, 0);

            if (this.ads != null && !isEmptyArray(this.ads)) {
                StringBuilder adBuilder = new StringBuilder();
                for (String ad : this.ads){
                    adBuilder.append(ad);
                    adBuilder.append("\n");
                }
                // Drops the trailing separator: ["a","b"] becomes "a\nb\n" and then "a\nb". At
                // least one element exists here, so the builder is never empty.
                adBuilder.deleteCharAt(adBuilder.length() - 1);
                this.adapter.addItem(new ProductDescriptionEvent(adBuilder.toString()), 0, 0, 0);
                this.adapter.addItem(new ProductSpacerEvent(SLARGE_SPACE), 0, 0, 0);
            }
            if (this.descriptions != null && !isEmptyArray(this.descriptions)) {
                // A single header, then one feature row per description string, in array order.
                this.adapter.addItem(new ProductFeatureHeaderEvent(getString(StringRes2.product_features)), 0, 0, 0);

                for (String description : this.descriptions) {
                    this.adapter.addItem(new ProductFeatureEvent(description), 0, 0, 0);
                }
            }
            // Closes the section whether it held ads, features or both.
            this.adapter.addItem(new ProductSpacerEvent(middleMarginBottom), 0, 0, 0);
        }

        // smart tags
        if (this.smartTagData != null && !this.smartTagData.getTags().isEmpty()) {
            // Skipped when the tag data is missing or has no tags.
            this.adapter.addItem(
                    new ProductSmartTagEvent(this.smartTagData.getTags(), this.salePageId), 0, MARGIN, 0);
        }

        // staff board
        if (this.staffBoardWorks != null && !this.staffBoardWorks.isEmpty()) {
            this.adapter.addItem(
                    new ProductStaffBoardEvent(this.staffBoardWorks, new ProductStaffBoardHandler(this)), 0, MARGIN, 0);
            // A spacer of the same 8 dp margin follows the staff board.
            this.adapter.addItem(new ProductSpacerEvent(MARGIN), 0, 0, 0);
        }

        // page change
        this.adapter.addItem(new ProductPageChangeEvent(true), 0, 0, 0);

        // Listeners are set before setAdapter so that view holders created during the first layout
        // already see them.
        adapter.pagerListener = new ProductPagerListener(this);
        adapter.tabListener = new ProductFragmentListener(this);
        adapter.pageSelectListener = new ProductFragmentHolder(this);
        // The scroll listeners are appended, not replaced, which is why refresh clears them before
        // calling this again.
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ColorUtils.getBackgroundColor());
        recyclerView.scrollListeners.add(new PagerTranslationScrollListener(this));
        recyclerView.scrollListeners.add(new ProductScrollListener(this));
        recyclerView.addItemDecoration(new ItemOffsetDecoration());
        // Rows were added directly to the adapter's lists, so a full data-set change is signalled
        // once at the end.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the rows again, on a new adapter, from the host's current sale page: each row holds
     * the sale page it was built from. The arguments read in onCreateView stay; the list's scroll
     * listeners and spacing are dropped first, as setupAdapterItems adds them again.
     */
    public void refresh() {
        ProductPageActivity activity = (ProductPageActivity) getActivity();
        if (activity == null || activity.salePageWrapper == null || adapter == null) {
            return;
        }
        // setupAdapterItems appends registrations and rows to whatever adapter it finds, so a
        // fresh one prevents the earlier rows from staying in the list.
        adapter = new ProductFirstScreenAdapter();
        recyclerView.scrollListeners.clear();
        // Removing index 0 until the count is zero drops every decoration, including the
        // ItemOffsetDecoration that setupAdapterItems adds again.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        setupAdapterItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; it carries the page the user last viewed,
        // defaulting to page 0.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            this.pageIndex = data.getIntExtra("resultExtraPageIndex", 0);
            // The page index goes as a payload to the pager row at position 0.
            this.adapter.notifyItemChanged(0, this.pageIndex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each interface is optional; when the host does not implement it, the field stays null.
        if (context instanceof ProductFirstScreenPresenter) {
            this.presenter = (ProductFirstScreenPresenter) context;
        }

        if(context instanceof Refreshable) {
            this.refreshable = (Refreshable)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();

        // Without arguments all these fields keep their defaults: false, 0, null or the empty
        // review preview.
        if (args != null) {
            this.isShoppingCart = args.getBoolean(ARG_IS_SHOPPING_CART);
            this.salePageId = args.getInt(ARG_SALE_PAGE_ID);
            this.tags = args.getStringArrayList(ARG_TAGS);
            this.descriptions = args.getStringArray(ARG_DESCRIPTIONS);
            this.ads = args.getStringArray(ARG_ADS);

            SalePageReviewPreview reviewPreview = args.getParcelable(ARG_REVIEW_PREVIEW);
            if (reviewPreview != null) {
                this.reviewPreview = reviewPreview;
            }
            this.stockQty = args.getInt(ARG_STOCK_QTY, 0);
            // The provider is read back as a Serializable and cast, so the bundle must hold a
            // RegularOrderProvider under this key.
            this.regularOrderProvider = (RegularOrderProvider) args.getSerializable(ARG_REGULAR_ORDER_PROVIDER);
        }

        View view = inflater.inflate(LayoutResources.fragment_product_first_screen, container, false);

        // recyclerView and adapter must be assigned before setupAdapterItems, which appends rows
        // to the adapter and sets it on the list.
        recyclerView = view.findViewById(IdRes2.fragment_product_first_screen_recyclerview);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layout);

        adapter = new ProductFirstScreenAdapter();

        // add all items
        setupAdapterItems();

        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host references here keeps them from outliving the attachment.
        this.presenter = null;
        this.refreshable = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the current page on every resume so the pager row shows pageIndex even when its
        // view was rebound meanwhile.
        this.adapter.notifyItemChanged(0, pageIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list's computed scroll offset and the cached pager height so both can be
        // restored after recreation.
        outState.putInt(ARG_SCROLL_Y, recyclerView.getComputedScrollY());
        outState.putInt(ARG_VIEWPAGER_HEIGHT, recyclerView.getViewPagerCacheHeight());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after onCreateView, so recyclerView already exists; a missing bundle leaves the
            // fresh list's values untouched.
            this.recyclerView.setComputedScrollY(savedInstanceState.getInt(ARG_SCROLL_Y));
            this.recyclerView.viewPagerHeight = savedInstanceState.getInt(ARG_VIEWPAGER_HEIGHT);
        }
    }

    @Override
    public ActionBarStyle getActionBarStyle() {
        // The fragment leaves the action bar style as it finds it.
        return ActionBarStyle.DontChange;
    }

    public float computeScrollFraction() {
        int viewPagerHeight = 0;
        if(adapter != null && recyclerView != null) {
            // Position of the pager row, normally 0 since it is added first.
            int pagerPosition = adapter.indexOfType(ProductDetailEvent.class);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View viewPager = layoutManager.findViewByPosition(pagerPosition);
            if (viewPager != null) {
                View innerViewPager = viewPager.findViewById(IdRes2.viewholder_product_pager_pager);
                if (innerViewPager != null) {
                    // Caches the measured height so the fraction can still be computed after the
                    // pager scrolls off screen and its view is gone.
                    recyclerView.viewPagerHeight = innerViewPager.getMeasuredHeight();
                    // Uses two thirds of the pager height: a 900 px pager gives 600, and integer
                    // division turns 1000 into 666.
                    viewPagerHeight = Math.max(innerViewPager.getMeasuredHeight() * 2 / 3, 0);
                }
            } else {
                // With the pager off screen, the cached height is used; a cache of 0 or less
                // leaves viewPagerHeight at 0 and the fraction at 0.
                int viewPagerCacheHeight = recyclerView.getViewPagerCacheHeight();
                if(viewPagerCacheHeight > 0) {
                    viewPagerHeight = Math.max(viewPagerCacheHeight * 2 / 3, 0);
                }
            }
        }

        float scrollFraction = 0;

        // With a 600 px threshold, scrollY 300 gives 0.5, scrollY 750 is clamped to 1, and a
        // negative offset is clamped to 0.
        if(viewPagerHeight > 0) {
            float currentScrollY = recyclerView != null? recyclerView.getComputedScrollY() : 0;
            scrollFraction = currentScrollY / viewPagerHeight;

            if(scrollFraction < 0) {
                scrollFraction = 0;
            }
            if(scrollFraction >= 1) {
                scrollFraction = 1;
            }
        }

        return scrollFraction;
    }

    @Override
    public void onApplicableActivityClick(ProductApplicableActivityDetailModel activityDetailModel) {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }

        // The id is stored as a long; the promotion and gift screens receive it cast to int, the
        // CyteRo route receives the long.
        long activityId = activityDetailModel.id;
        switch (activityDetailModel.type) {
            case Promotion:
                boolean promotionEngine = activityDetailModel.promotionEngine;
                if (promotionEngine) {
                    // The promotionEngine flag chooses between the two promotion screens for the
                    // same id.
                    ActivityFinisher
                            .startPromotionEngine(activity, (int) activityId, false);
                } else {
                    ActivityFinisher
                            .startPromotion(activity, (int) activityId, false);
                }
                break;
            case Gift:
                ActivityFinisher.startGift(activity, (int) activityId);
                break;
            case CyteRo:
                // Opens the CyteRo route with the activity id, 0L and the "arg_from_other" tag,
                // started from this activity with no extra options.
                AppRouter.cyteRo(activityId, 0L, "arg_from_other")
                        .start(activity, null);
                break;
            default:
                break;
        }

        // Sent for every click that reaches this point, including types that open no screen, with
        // the activity's name as the label.
        AnalyticsTracker.getInstance().trackEvent(
                getContext().getString(StringRes2.ga_category_product_page),
                getContext().getString(StringRes2.ga_action_product_page_applicable_activity),
                activityDetailModel.name);
    }
}
