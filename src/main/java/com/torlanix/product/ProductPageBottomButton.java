/*
 * A FrameLayout that inflates layout_product_bottom_button and forwards sale page data and flags
 * to two optional child buttons. Neither field is assigned in this class, so both stay null until
 * a caller sets them. While a field is null, every call that reaches it does nothing.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.ui.ProductBottomButton;

import app.bootstrap.LayoutResources;

public class ProductPageBottomButton extends FrameLayout {

    @Nullable
    public ShoppingCartAddShoppingCartBtn addToCartButton;

    @Nullable
    public ProductBottomButton bottomButton;

    public ProductPageBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutResources.layout_product_bottom_button, this, true);
    }

    /**
     * The wrapper and the regular order, which may be null, go to both the add-to-cart and buy-now
     * buttons inside bottomButton, and the wrapper is also stored as its salePage. addToCartButton
     * receives all three arguments, including the close listener.
     */
    public void bind(SalePageWrapper salePageWrapper, @Nullable SalePageRegularOrder mSalePageRegularOrder,
            ShoppingCartAddShoppingCartBtn.OnCloseListener onCloseListener) {
        if (bottomButton != null) {
            bottomButton.addShoppingCartButton.setSalePageWrapper(salePageWrapper);
            bottomButton.addShoppingCartButton.setSalePageRegularOrder(mSalePageRegularOrder);
            bottomButton.buyNowButton.setSalePageWrapper(salePageWrapper);
            bottomButton.buyNowButton.setSalePageRegularOrder(mSalePageRegularOrder);
            bottomButton.salePage = salePageWrapper;
        }
        if (addToCartButton != null) {
            addToCartButton.setSalePage(salePageWrapper, mSalePageRegularOrder,
                    onCloseListener);
        }
    }

    /**
     * Forwarded only when bottomButton is set; otherwise the flag is dropped.
     */
    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        if (bottomButton != null) {
            bottomButton.setIsHiddenSalePage(isHiddenSalePage);
        }
    }

    /**
     * Same forwarding rule: ignored when bottomButton is null.
     */
    public void setIsShared(boolean isShared) {
        if (bottomButton != null) {
            bottomButton.setIsShare(isShared);
        }
    }

}
