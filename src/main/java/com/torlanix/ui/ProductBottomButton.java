/*
 * Bottom action bar of a sale page that shows either one all-status button or the add-to-cart and
 * buy-now pair, chosen by setMode from a ButtonMode. setMode reads isShare, isHiddenSalePage and
 * buttonClickListener, so those must be set before it is called; changing them later has no effect
 * until setMode runs again. The two cart buttons report through addCartCallback and
 * buyNowCallback. These open and close the shared progress dialog and then log analytics for
 * salePage through addToCartAndTrack. A badge on the cart layout follows AvatarPicker.badgeCount
 * while the host context is a LifecycleOwner.
 */
package com.torlanix.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import analytics.tracking.ProductBottomButtonClickListener;
import analytics.tracking.ProductPageBottomAddToCart;
import analytics.tracking.BuyNow;

import app.ui.tradesorder.ViewUtils;

import s2.AvatarPicker;

import app.bootstrap.StringRes2;
import app.bootstrap.AppContext;
import app.bootstrap.ColorResources;
import app.bootstrap.DrawableRes2;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import app.navigation.BadgeCountObserver;

import theme.ThemeManager;

import of.ButtonDrawables;

import analytics.AnalyticsTracker;

import y4.BadgeView;
import display.DisplayUtils;

public class ProductBottomButton extends LinearLayout {

    public static final int DEFAULT_STATE = 0;

    /**
     * 按鈕模式設定
     */
    public enum ButtonMode {
        Share2Buy,

        Normal,

        Not_Start,

        Sold_Out,

        Close,

        Not_Choose,

        Back_In_Stock_Alert,

        Cancel_Back_In_Stock_Alert,

        Sold_Out_No_Restock,
        Sold_Out_Restock,
        Sold_Out_Choose_Nearby_Retail_Store,
    }

    public Button allStatusButton;
    public AddShoppingCartButton addShoppingCartButton; // 加入購物車
    public AddShoppingCartButton buyNowButton; //立即購買

    /**
     * Checked only at setMode time: modes that wire a click handler skip it while this is null.
     */
    public OnButtonClickListener buttonClickListener;

    public boolean isShare = false;
    public boolean isHiddenSalePage = false;
    /**
     * Read by addToCartAndTrack; while it is null no cart or buy-now analytics are sent.
     */
    public SalePageWrapper salePage;
    /**
     * For add to cart, onCancel is where the processing dialog opens; onResult closes it if it is
     * showing, then tracks with isCheckOut false.
     */
    public AddShoppingCartButton.AddShoppingCartListener addCartCallback = new AddShoppingCartButton.AddShoppingCartListener() {

        @Override
        public void onResult(ReturnCode result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            addToCartAndTrack(ProductBottomButton.this, false);
        }

        @Override
        public void onCancel() {
            showProgressDialog();
        }

        @Override
        public void onDismiss() {
            progressDialog.dismiss();
        }
    };
    /**
     * Same as addCartCallback, but onResult tracks the action as buy now (isCheckOut true).
     */
    public AddShoppingCartButton.AddShoppingCartListener buyNowCallback = new AddShoppingCartButton.AddShoppingCartListener() {

        @Override
        public void onResult(ReturnCode result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            addToCartAndTrack(ProductBottomButton.this, true);
        }

        @Override
        public void onCancel() {
            showProgressDialog();
        }

        @Override
        public void onDismiss() {
            progressDialog.dismiss();
        }
    };

    /**
     * Field initializers run after super(context, attrs), so getContext() already returns the
     * constructor's context here. One dialog is shared by both cart callbacks.
     */
    public ProgressDialog progressDialog = new ProgressDialog(getContext());

    public ProductBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(getContext()).inflate(LayoutResources.product_info_bottom_button, this, true);

        allStatusButton = v.findViewById(IdRes2.product_salepage_allstatus_btn);
        ViewCompat.setBackground(allStatusButton, ViewUtils.createButtonBackground());

        addShoppingCartButton = v.findViewById(IdRes2.product_salepage_add_shoppingcart_btn);
        addShoppingCartButton.setMode(new ProductPageBottomAddToCart());
        addShoppingCartButton.setonAddShoppingCartListener(addCartCallback);
        // The add-to-cart button gets the secondary theme and buy now the primary one, so the two
        // are styled differently.
        ThemeManager.getInstance().applySecondaryButtonTheme(addShoppingCartButton);

        buyNowButton = v.findViewById(IdRes2.product_salepage_buynow_btn);
        buyNowButton.setMode(new BuyNow());
        buyNowButton.setonAddShoppingCartListener(buyNowCallback);
        ThemeManager.getInstance().applyPrimaryButtonTheme(buyNowButton);

        ConstraintLayout cartLayout = findViewById(IdRes2.shopping_cart_layout);
        // The cart layout, the nearby-store mode and both back-in-stock modes all use
        // ProductBottomButtonClickListener; each passes this view and its own integer (2, 0, 1 and
        // 3).
        cartLayout.setOnClickListener(new ProductBottomButtonClickListener(this, 2));
        BadgeView badgeView = new BadgeView(getContext());
        badgeView.bindTarget(cartLayout);
        // After the text size changes, the bounds are recalculated and the badge redrawn so the
        // new size is used. The shadow is then switched off and the badge redrawn again.
        badgeView.textSize = DisplayUtils.dpToPx(badgeView.getContext(), 11.0F);
        badgeView.updateTextBounds();
        badgeView.invalidate();
        badgeView.setOffset(0f, true);
        badgeView.showShadow = false;
        badgeView.invalidate();
        // Only an owner with a lifecycle can observe the LiveData. With any other context the
        // badge is created but never updated.
        if (getContext() instanceof LifecycleOwner) {
            AvatarPicker.badgeCount.observe((LifecycleOwner) getContext(),
                    new BadgeCountObserver(badgeView, 1));
        }
    }

    /**
     * Sends the add-to-cart or buy-now tracking for the current sale page.
     */
    public static void addToCartAndTrack(ProductBottomButton productBottomButton, Boolean isCheckOut) {

        // Returns early when there is no sale page. If it continues, the first SKU is read with
        // get(0), so an empty SKU list throws IndexOutOfBoundsException, and a null price throws
        // when doubleValue() is called.
        Context context = productBottomButton.getContext();

        if (context == null || productBottomButton.salePage == null) {
            return;
        }

        final AnalyticsTracker e2 = AnalyticsTracker.getInstance();
        String trackingInfo = e2.getTrackingInfo();
        AnalyticsTracker.getInstance().prepareEcommerceEvent();
        // Always logs one item (quantity 1L) as an add-to-cart item, whether or not it is a
        // checkout. The main image URL is the first picture's PicUrl, or "" when the list is
        // empty.
        AnalyticsTracker.getInstance().trackAddToCartItem(
                1L,
                String.valueOf(productBottomButton.salePage.getSalePageId()),
                productBottomButton.salePage.getTitle(),
                productBottomButton.salePage.getPrice().doubleValue(),
                String.valueOf(productBottomButton.salePage.getSKUPropertySetList().get(0).SaleProductSKUId), "",
                productBottomButton.getContext().getString(StringRes2.fa_sale_page),
                productBottomButton.salePage.getShopCategoryText(),
                productBottomButton.salePage.getMainImageList().isEmpty() ? "" : productBottomButton.salePage.getMainImageList().get(0).PicUrl, trackingInfo);

        // isCheckOut is a Boolean that is unboxed here, so a null argument throws
        // NullPointerException. Both current callers pass true or false.
        if (isCheckOut) {
            AnalyticsTracker.getInstance().trackBuyNow(context, productBottomButton.salePage.getPrice().doubleValue(),
                    productBottomButton.salePage.getShopCategoryId(),
                    productBottomButton.salePage.getSalePageId(),
                    productBottomButton.salePage.getTitle(),
                    trackingInfo);
        } else {
            AnalyticsTracker.getInstance().trackAddToCart(context, productBottomButton.salePage.getPrice().doubleValue(),
                    productBottomButton.salePage.getShopCategoryId(),
                    productBottomButton.salePage.getSalePageId(),
                    productBottomButton.salePage.getTitle(), 1,
                    trackingInfo);
        }
    }

    //只有一顆按鈕
    public final void showAllStatusButton() {
        addShoppingCartButton.setVisibility(View.GONE);
        buyNowButton.setVisibility(View.GONE);
        allStatusButton.setVisibility(View.VISIBLE);
    }

    //兩顆按鈕
    public final void showCartButtons() {
        addShoppingCartButton.setVisibility(View.VISIBLE);
        buyNowButton.setVisibility(View.VISIBLE);
        allStatusButton.setVisibility(View.GONE);
        addShoppingCartButton.setEnabled(true);
        addShoppingCartButton.setEnabled(true);
    }

    public final void showDisabledButton(String text) {
        showAllStatusButton();
        // The disabled look combines a grey 0xFF999999 text colour with the ButtonDrawables
        // background. The button is also disabled, so a click listener left from an earlier mode
        // cannot fire.
        final Drawable drawable = ButtonDrawables.createDisabledBackground();
        ViewCompat.setBackground(allStatusButton, drawable);
        allStatusButton.setText(text);
        allStatusButton.setEnabled(false);
        allStatusButton.setTextColor(0xFF999999);
    }

    public void showProgressDialog() {
        // The title is a string resource id. setCancelable(false) stops the back key from closing
        // the dialog, so it stays up until a callback calls dismiss.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setTitle(StringRes2.add_cart_data_processing);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public SalePageWrapper getSalePage() {
        return salePage;
    }

    /**
     * Gives both cart buttons the same CartActionListener, which tells them apart only through its
     * isCheckOut argument.
     */
    public void setButtonClickListener(CartActionListener cartActionListener) {
        addShoppingCartButton.setAddShoppingCartListener(cartActionListener);
        buyNowButton.setAddShoppingCartListener(cartActionListener);
    }

    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        this.isHiddenSalePage = isHiddenSalePage;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    /**
     * 依據不同的購買狀態設定bottom button mode
     *
     * @param mode {@link ButtonMode}
     */
    public void setMode(ButtonMode mode) {
        if (mode == ButtonMode.Share2Buy) {
            // When isShare is true, Share2Buy shows the same two buttons as Normal. Otherwise it
            // shows a single share button.
            if (isShare) {
                showCartButtons();
            } else {
                showAllStatusButton();
                // The text is cleared first and restored only in the visible branch. For example,
                // isShare false with isHiddenSalePage true gives one enabled, blank button with
                // the disabled share background and no click listener.
                allStatusButton.setText("");
                allStatusButton.setTextColor(ContextCompat.getColor(getContext(), ColorResources.white));
                allStatusButton.setEnabled(true);
                if (isHiddenSalePage) {
                    ViewCompat.setBackground(allStatusButton, AppContext.getResources().getDrawable(DrawableRes2.btn_item_share_fb_2_buy_disable));
                    allStatusButton.setOnClickListener(null);
                } else {
                    ViewCompat.setBackground(allStatusButton, AppContext.getResources().getDrawable(DrawableRes2.btn_item_share_fb_2_buy));
                    allStatusButton.setContentDescription(getResources().getString(StringRes2.qe_btn_label_fb_share));
                    allStatusButton.setText(StringRes2.qe_btn_label_fb_share);
                    allStatusButton.setOnClickListener(new ShareToBuyClickListener(this));
                }
            }
        } else if (mode == ButtonMode.Normal) {
            showCartButtons();
        } else if (mode == ButtonMode.Not_Start) {
            showAllStatusButton();
            allStatusButton.setText(StringRes2.btn_label_selling_notify_me);
            allStatusButton.setEnabled(true);
            ThemeManager.getInstance().applyPrimaryButtonTheme(allStatusButton);

            // The notify-me handler is attached only if a listener was registered before this
            // call.
            if (buttonClickListener != null) {
                allStatusButton.setOnClickListener(new NotifyMeClickListener(this));
            }
        } else if (mode == ButtonMode.Sold_Out) {
            showDisabledButton(getContext().getString(StringRes2.salepage_sold_out_out_of_stock));
        } else if (mode == ButtonMode.Not_Choose) {

            // This disabled button uses the basket colour and drawable rather than
            // showDisabledButton's grey look.
            showAllStatusButton();
            allStatusButton.setText(StringRes2.promotion_empty_basket);
            allStatusButton.setEnabled(false);
            allStatusButton.setTextColor(getContext().getColor(ColorResources.basket_can_not_buy));
            allStatusButton.setBackground(getContext().getDrawable(DrawableRes2.bg_basket_can_not_buy));

        } else if (mode == ButtonMode.Back_In_Stock_Alert) {

            showAllStatusButton();
            allStatusButton.setText(getContext().getString(StringRes2.btn_back_in_stock_alert));
            allStatusButton.setEnabled(true);
            ThemeManager.getInstance().applyPrimaryButtonTheme(allStatusButton);

            if (buttonClickListener != null) {
                allStatusButton.setOnClickListener(new ProductBottomButtonClickListener(this, 1));
            }
        } else if (mode == ButtonMode.Cancel_Back_In_Stock_Alert) {

            showAllStatusButton();
            allStatusButton.setText(getContext().getString(StringRes2.btn_cancel_back_in_stock_alert));
            allStatusButton.setEnabled(true);
            ThemeManager.getInstance().applySecondaryButtonTheme(allStatusButton);

            if (buttonClickListener != null) {
                allStatusButton.setOnClickListener(new ProductBottomButtonClickListener(this, 3));
            }

        } else if (mode == ButtonMode.Sold_Out_No_Restock) {

            showDisabledButton(getContext().getString(StringRes2.salepage_sold_out_no_restock));

        } else if (mode == ButtonMode.Sold_Out_Restock) {

            showDisabledButton(getContext().getString(StringRes2.salepage_sold_out_restock));

        } else if (mode == ButtonMode.Sold_Out_Choose_Nearby_Retail_Store) {

            // These three lines do the same as showAllStatusButton, followed by white text on the
            // primary theme. This is the only sold-out mode whose button stays enabled.
            addShoppingCartButton.setVisibility(View.GONE);
            buyNowButton.setVisibility(View.GONE);
            allStatusButton.setVisibility(View.VISIBLE);
            allStatusButton.setText(getContext().getString(StringRes2.nearby_retail_store_stocks_popup_product_page_no_stock));
            allStatusButton.setTextColor(ContextCompat.getColor(getContext(), ColorResources.white));
            allStatusButton.setEnabled(true);
            ThemeManager.getInstance().applyPrimaryButtonTheme(allStatusButton);

            if (buttonClickListener != null) {
                allStatusButton.setOnClickListener(new ProductBottomButtonClickListener(this, 0));
            }
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public interface CartActionListener {
        void onCartActionResult(Boolean isCheckOut);
    }

    /**
     * Click receiver stored by setOnButtonClickListener. setMode wires its handlers in four modes
     * only when one is already set.
     */
    public interface OnButtonClickListener {

        void onAddToCartClick(View warpper);

        void onBuyNowClick(View warpper);

        void onShareClick(View wrapper);

        void onNotifyClick(View wrapper);

        void onCloseClick();

        /** The nearby-store button of a sold-out page: loads and shows the nearby stores' stock. */
        void showProgressDialog();
    }
}
