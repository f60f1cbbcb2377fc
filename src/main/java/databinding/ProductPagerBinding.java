/*
 * Binds the first block of the product page: a picture pager with its indicator, title, tags,
 * price, sale and threshold notes, points payment, sold and stock counts, shipping lines,
 * order-type notes, a review header and a virtual-product description. bind starts from the root
 * view, finds each child by id in the same order as the constructor parameters, and builds the
 * nested review-header binding from its included view. The layout root serves as both rootView and
 * viewholderProductPagerLayout. The first id that cannot be found stops the binding with a
 * NullPointerException that names it, and no partial binding is ever returned.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.product.firstscreen.ui.ProductTagView;
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView;
import com.torlanix.product.ui.ProductPriceView;

/**
 * Binds the first row of the product page: pictures, title, tags, price and the order and delivery notes.
 */
public final class ProductPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set by bind to the very same object as rootView, since the root is cast and reused rather than
   * looked up, so changes through either field reach one view.
   */
  @NonNull
  public final ConstraintLayout viewholderProductPagerLayout;

  /**
   * The androidx ViewPager for the product pictures; the indicator TextView and the YouTube
   * ImageView are bound as separate siblings, so the pager itself holds no reference to them.
   */
  @NonNull
  public final ViewPager viewholderProductPagerPager;

  @NonNull
  public final TextView viewholderProductPagerIndicator;

  @NonNull
  public final ImageView viewholderProductPagerYoutubeButton;

  /**
   * Typed as the app's FavoriteButton, so the layout must declare that class under this id.
   */
  @NonNull
  public final FavoriteButton viewholderProductPagerFavoritePopBox;

  @NonNull
  public final TextView viewholderProductPagerTitleTextview;

  /**
   * Despite the linearlayout in its name, this is typed as ProductTagView, and bind requires the
   * view under this id to be one.
   */
  @NonNull
  public final ProductTagView viewholderProductPagerTagLinearlayout;

  /**
   * Typed as ProductPriceView although the name says layout; this type is what callers get.
   */
  @NonNull
  public final ProductPriceView viewholderProductPagerPriceLayout;

  /**
   * A ConstraintLayout Barrier is a helper that positions itself at the furthest edge of the views
   * it references; it draws nothing but is still required by bind.
   */
  @NonNull
  public final Barrier priceBarrier;

  /**
   * The on-sale, extra-threshold and ExcludeCytero entries each bind an outer LinearLayout and an
   * inner TextView separately, so a caller can hide the whole row or change only its text.
   */
  @NonNull
  public final LinearLayout viewholderProductPagerOnsaleContainer;

  @NonNull
  public final TextView viewholderProductPagerOnsaleTextview;

  @NonNull
  public final LinearLayout viewholderProductPagerPurchaseExtraThresholdLayout;

  @NonNull
  public final TextView viewholderProductPagerPurchaseExtraThresholdTextview;

  @NonNull
  public final LinearLayout viewholderProductPagerExcludeCyteroLayout;

  /**
   * ExcludeCytero has both an outer layout and a detail layout holding the detail TextView, giving
   * three nested levels that can each be shown or hidden.
   */
  @NonNull
  public final LinearLayout viewholderProductPagerExcludeCyteroDetailLayout;

  @NonNull
  public final TextView viewholderProductPagerExcludeCyteroDetailTextview;

  @NonNull
  public final TextView viewholderProductPointsPayTitle;

  /**
   * A second ProductTagView instance, separate from the title-area tag view, so its contents are
   * set on their own.
   */
  @NonNull
  public final ProductTagView viewholderProductPointsPayType;

  @NonNull
  public final TextView viewholderProductSoldAmountTextview;

  @NonNull
  public final TextView viewholderProductStockTextview;

  @NonNull
  public final TextView viewholderProductPagerShippingTypeTextview;

  @NonNull
  public final TextView viewholderProductPagerShippingInfoTextview;

  @NonNull
  public final TextView regularOrderInstructionTitle;

  @NonNull
  public final TextView productWhatIsThisOrder;

  @NonNull
  public final TextView productOrderTypeDescription;

  /**
   * Held as a plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View productRegularOrderDivider;

  @NonNull
  public final TextView productPartialPickupLimitTitle;

  @NonNull
  public final TextView productPartialPickupLimitDescription;

  @NonNull
  public final TextView viewholderProductPagerBuyerListTextview;

  /**
   * A nested binding for an included layout; its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ViewholderProductReviewPreviewHeaderBinding productReviewHeader;

  /**
   * Typed as the app's VirtualProductDescriptionView and, like every other field, required to be
   * present.
   */
  @NonNull
  public final VirtualProductDescriptionView customVirtualProductDescriptionView;

  /**
   * Takes the root and then each view in the same order bind finds them, and stores all of them
   * unchanged with no checks.
   */
  public ProductPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewholderProductPagerLayout,
      @NonNull ViewPager viewholderProductPagerPager,
      @NonNull TextView viewholderProductPagerIndicator,
      @NonNull ImageView viewholderProductPagerYoutubeButton,
      @NonNull FavoriteButton viewholderProductPagerFavoritePopBox,
      @NonNull TextView viewholderProductPagerTitleTextview,
      @NonNull ProductTagView viewholderProductPagerTagLinearlayout,
      @NonNull ProductPriceView viewholderProductPagerPriceLayout,
      @NonNull Barrier priceBarrier,
      @NonNull LinearLayout viewholderProductPagerOnsaleContainer,
      @NonNull TextView viewholderProductPagerOnsaleTextview,
      @NonNull LinearLayout viewholderProductPagerPurchaseExtraThresholdLayout,
      @NonNull TextView viewholderProductPagerPurchaseExtraThresholdTextview,
      @NonNull LinearLayout viewholderProductPagerExcludeCyteroLayout,
      @NonNull LinearLayout viewholderProductPagerExcludeCyteroDetailLayout,
      @NonNull TextView viewholderProductPagerExcludeCyteroDetailTextview,
      @NonNull TextView viewholderProductPointsPayTitle,
      @NonNull ProductTagView viewholderProductPointsPayType,
      @NonNull TextView viewholderProductSoldAmountTextview,
      @NonNull TextView viewholderProductStockTextview,
      @NonNull TextView viewholderProductPagerShippingTypeTextview,
      @NonNull TextView viewholderProductPagerShippingInfoTextview,
      @NonNull TextView regularOrderInstructionTitle,
      @NonNull TextView productWhatIsThisOrder,
      @NonNull TextView productOrderTypeDescription,
      @NonNull View productRegularOrderDivider,
      @NonNull TextView productPartialPickupLimitTitle,
      @NonNull TextView productPartialPickupLimitDescription,
      @NonNull TextView viewholderProductPagerBuyerListTextview,
      @NonNull ViewholderProductReviewPreviewHeaderBinding productReviewHeader,
      @NonNull VirtualProductDescriptionView customVirtualProductDescriptionView) {
    this.rootView = rootView;
    this.viewholderProductPagerLayout = viewholderProductPagerLayout;
    this.viewholderProductPagerPager = viewholderProductPagerPager;
    this.viewholderProductPagerIndicator = viewholderProductPagerIndicator;
    this.viewholderProductPagerYoutubeButton = viewholderProductPagerYoutubeButton;
    this.viewholderProductPagerFavoritePopBox = viewholderProductPagerFavoritePopBox;
    this.viewholderProductPagerTitleTextview = viewholderProductPagerTitleTextview;
    this.viewholderProductPagerTagLinearlayout = viewholderProductPagerTagLinearlayout;
    this.viewholderProductPagerPriceLayout = viewholderProductPagerPriceLayout;
    this.priceBarrier = priceBarrier;
    this.viewholderProductPagerOnsaleContainer = viewholderProductPagerOnsaleContainer;
    this.viewholderProductPagerOnsaleTextview = viewholderProductPagerOnsaleTextview;
    this.viewholderProductPagerPurchaseExtraThresholdLayout = viewholderProductPagerPurchaseExtraThresholdLayout;
    this.viewholderProductPagerPurchaseExtraThresholdTextview = viewholderProductPagerPurchaseExtraThresholdTextview;
    this.viewholderProductPagerExcludeCyteroLayout = viewholderProductPagerExcludeCyteroLayout;
    this.viewholderProductPagerExcludeCyteroDetailLayout = viewholderProductPagerExcludeCyteroDetailLayout;
    this.viewholderProductPagerExcludeCyteroDetailTextview = viewholderProductPagerExcludeCyteroDetailTextview;
    this.viewholderProductPointsPayTitle = viewholderProductPointsPayTitle;
    this.viewholderProductPointsPayType = viewholderProductPointsPayType;
    this.viewholderProductSoldAmountTextview = viewholderProductSoldAmountTextview;
    this.viewholderProductStockTextview = viewholderProductStockTextview;
    this.viewholderProductPagerShippingTypeTextview = viewholderProductPagerShippingTypeTextview;
    this.viewholderProductPagerShippingInfoTextview = viewholderProductPagerShippingInfoTextview;
    this.regularOrderInstructionTitle = regularOrderInstructionTitle;
    this.productWhatIsThisOrder = productWhatIsThisOrder;
    this.productOrderTypeDescription = productOrderTypeDescription;
    this.productRegularOrderDivider = productRegularOrderDivider;
    this.productPartialPickupLimitTitle = productPartialPickupLimitTitle;
    this.productPartialPickupLimitDescription = productPartialPickupLimitDescription;
    this.viewholderProductPagerBuyerListTextview = viewholderProductPagerBuyerListTextview;
    this.productReviewHeader = productReviewHeader;
    this.customVirtualProductDescriptionView = customVirtualProductDescriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static ProductPagerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still holds the failing id, so the message
    // names exactly that view.
    int id;
    // Any break out of this labeled block skips the return and reaches the throw below, so only a
    // complete binding is ever returned.
    missingId: {
      // There is no lookup for this field: the root itself is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout viewholderProductPagerLayout = (ConstraintLayout) rootView;

      // Each step that follows sets id, searches the root's descendants, and breaks on null, so
      // when several views are missing only the first in this order is reported.
      id = com.torlanix.R.id.viewholder_product_pager_pager;
      ViewPager viewholderProductPagerPager = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerPager == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_indicator;
      TextView viewholderProductPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerIndicator == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_youtube_button;
      ImageView viewholderProductPagerYoutubeButton = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerYoutubeButton == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_favorite_pop_box;
      FavoriteButton viewholderProductPagerFavoritePopBox = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerFavoritePopBox == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_title_textview;
      TextView viewholderProductPagerTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerTitleTextview == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_tag_linearlayout;
      ProductTagView viewholderProductPagerTagLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerTagLinearlayout == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_price_layout;
      ProductPriceView viewholderProductPagerPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerPriceLayout == null) {
        break missingId;
      }

      // Even though it is a non-drawing helper, the barrier is looked up like any child; a layout
      // without it fails here. For example, if price_barrier were the only id missing, the seven
      // lookups before it would succeed, id would then hold R.id.price_barrier, the break would
      // fire, and the exception would name that entry.
      id = com.torlanix.R.id.price_barrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_onsale_container;
      LinearLayout viewholderProductPagerOnsaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerOnsaleContainer == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_onsale_textview;
      TextView viewholderProductPagerOnsaleTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerOnsaleTextview == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_purchase_extra_threshold_layout;
      LinearLayout viewholderProductPagerPurchaseExtraThresholdLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerPurchaseExtraThresholdLayout == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_purchase_extra_threshold_textview;
      TextView viewholderProductPagerPurchaseExtraThresholdTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerPurchaseExtraThresholdTextview == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_exclude_cytero_layout;
      LinearLayout viewholderProductPagerExcludeCyteroLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerExcludeCyteroLayout == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_exclude_cytero_detail_layout;
      LinearLayout viewholderProductPagerExcludeCyteroDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerExcludeCyteroDetailLayout == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_exclude_cytero_detail_textview;
      TextView viewholderProductPagerExcludeCyteroDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerExcludeCyteroDetailTextview == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_points_pay_title;
      TextView viewholderProductPointsPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPointsPayTitle == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_points_pay_type;
      ProductTagView viewholderProductPointsPayType = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPointsPayType == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_sold_amount_textview;
      TextView viewholderProductSoldAmountTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductSoldAmountTextview == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_stock_textview;
      TextView viewholderProductStockTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductStockTextview == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_shipping_type_textview;
      TextView viewholderProductPagerShippingTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerShippingTypeTextview == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_shipping_info_textview;
      TextView viewholderProductPagerShippingInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerShippingInfoTextview == null) {
        break missingId;
      }

      id = com.torlanix.R.id.regular_order_instruction_title;
      TextView regularOrderInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regularOrderInstructionTitle == null) {
        break missingId;
      }

      id = com.torlanix.R.id.product_what_is_this_order;
      TextView productWhatIsThisOrder = ViewBindings.findChildViewById(rootView, id);
      if (productWhatIsThisOrder == null) {
        break missingId;
      }

      id = com.torlanix.R.id.product_order_type_description;
      TextView productOrderTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (productOrderTypeDescription == null) {
        break missingId;
      }

      // Because the target type is View, any view type under this id passes; only its absence
      // fails.
      id = com.torlanix.R.id.product_regular_order_divider;
      View productRegularOrderDivider = ViewBindings.findChildViewById(rootView, id);
      if (productRegularOrderDivider == null) {
        break missingId;
      }

      id = com.torlanix.R.id.product_partial_pickup_limit_title;
      TextView productPartialPickupLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (productPartialPickupLimitTitle == null) {
        break missingId;
      }

      id = com.torlanix.R.id.product_partial_pickup_limit_description;
      TextView productPartialPickupLimitDescription = ViewBindings.findChildViewById(rootView, id);
      if (productPartialPickupLimitDescription == null) {
        break missingId;
      }

      id = com.torlanix.R.id.viewholder_product_pager_buyer_list_textview;
      TextView viewholderProductPagerBuyerListTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerBuyerListTextview == null) {
        break missingId;
      }

      // Locates the root of the included review-header layout by the id it carries in this layout,
      // then hands that view to the nested binding.
      id = com.torlanix.R.id.product_review_header;
      View productReviewHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (productReviewHeaderView == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw its own NullPointerException naming a
      // missing child of the header, so failures there surface with the header's id names, not
      // this class's.
      ViewholderProductReviewPreviewHeaderBinding productReviewHeader = ViewholderProductReviewPreviewHeaderBinding.bind(productReviewHeaderView);

      // Runs only after the nested header has bound successfully, so a broken header stops binding
      // before this view is searched.
      id = com.torlanix.R.id.custom_virtual_product_description_view;
      VirtualProductDescriptionView customVirtualProductDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (customVirtualProductDescriptionView == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already stored as
      // viewholderProductPagerLayout, so both fields end up referring to one view.
      return new ProductPagerBinding((ConstraintLayout) rootView, viewholderProductPagerLayout, viewholderProductPagerPager, viewholderProductPagerIndicator, viewholderProductPagerYoutubeButton, viewholderProductPagerFavoritePopBox, viewholderProductPagerTitleTextview, viewholderProductPagerTagLinearlayout, viewholderProductPagerPriceLayout, priceBarrier, viewholderProductPagerOnsaleContainer, viewholderProductPagerOnsaleTextview, viewholderProductPagerPurchaseExtraThresholdLayout, viewholderProductPagerPurchaseExtraThresholdTextview, viewholderProductPagerExcludeCyteroLayout, viewholderProductPagerExcludeCyteroDetailLayout, viewholderProductPagerExcludeCyteroDetailTextview, viewholderProductPointsPayTitle, viewholderProductPointsPayType, viewholderProductSoldAmountTextview, viewholderProductStockTextview, viewholderProductPagerShippingTypeTextview, viewholderProductPagerShippingInfoTextview, regularOrderInstructionTitle, productWhatIsThisOrder, productOrderTypeDescription, productRegularOrderDivider, productPartialPickupLimitTitle, productPartialPickupLimitDescription, viewholderProductPagerBuyerListTextview, productReviewHeader, customVirtualProductDescriptionView);
    }
    // Converts the numeric id into its package:type/entry name for the message, so a broken layout
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
