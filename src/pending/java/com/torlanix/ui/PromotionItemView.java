/*
 * Card for one promoted sale page. The constructor inflates the item layout into this view and
 * looks up its parts. setData fills those parts from a SalePageShort and wires the add-to-cart
 * button and click handling. Both the picture and the card post a SalePageListClickEvent on the
 * default EventBus, built from the listener passed to setAddShoppingCartListener, which is read at
 * click time rather than at bind time.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

import java.util.Arrays;
import java.util.Objects;

import m4.DensityUtils;
import theme.ThemeManager;

import s2.LineLoginResultListener;

import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import analytics.tracking.HomeSectionItem;

import ai.PromotionItemListener;

import b5.PromotionItemClickHandler;
import b5.PromotionListAdapter;

import de.greenrobot.event.EventBus;

public class PromotionItemView extends RelativeLayout {
    public View mustBuyLine;
    public ProductImagePagerView picView;
    public TextView titleView;
    public TextView priceView;
    public TextView suggestPriceView;
    public AddShoppingCartButton addToCartButton;
    public PromotionItemListener addToCartListener;
    public View itemView;

    public PromotionItemView(Context context) {
        super(context);
        // With a root and attachToRoot true, inflate returns the root, so itemView is this view
        // itself and the lookups below search the inflated children.
        itemView = LayoutInflater.from(this.getContext())
                .inflate(LayoutResources.promotion_item_layout, this, true);
        this.setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 1f);

        mustBuyLine = itemView.findViewById(IdRes2.must_buy_item_line);
        picView = itemView.findViewById(IdRes2.promotion_item_pic);
        titleView = itemView.findViewById(IdRes2.promotion_item_title);
        priceView = itemView.findViewById(IdRes2.promotion_item_price);
        suggestPriceView = itemView.findViewById(IdRes2.promotion_item_suggest_price);
        // OR-ing keeps the view's existing paint flags while striking through the suggested price.
        suggestPriceView.setPaintFlags(suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        addToCartButton = itemView.findViewById(IdRes2.promotion_item_add_shopping_cart);
    }

    public View getImagePagerView() {
        return picView;
    }

    public void setAddShoppingCartBtnMode(HomeSectionItem homeSectionItem) {
        addToCartButton.setMode(homeSectionItem);
    }

    public void setAddShoppingCartListener(PromotionItemListener listener) {
        this.addToCartListener = listener;
    }

    public void setData(final SalePageShort salePage) {
        // Arrays.asList throws NullPointerException if PicList is null.
        picView.setImageUrls(Arrays.asList(salePage.PicList));
        titleView.setText(salePage.Title);

        new LineLoginResultListener(priceView, suggestPriceView).setPrices(salePage.Price, salePage.SuggestPrice);

        addToCartButton.setTextColor(ThemeManager.getInstance().getThemeColor(ContextCompat.getColor(this.getContext(), ColorResources.font_item_addtobuy)));
        // A new white rounded background with a 1 dp theme-colored border is built on every bind,
        // so no drawable is shared between buttons.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#ffffff"));
        bg.setStroke(DensityUtils.dpToPx(1.0f, getResources().getDisplayMetrics()), ThemeManager.getInstance().getThemeColor(getResources().getColor(ColorResources.font_item_addtobuy)));
        bg.setCornerRadius(DensityUtils.dpToPx(5.0f, getResources().getDisplayMetrics()));
        addToCartButton.setBackground(bg);

        addToCartButton.setSalePageId(salePage.SalePageId);
        addToCartButton.setFocusable(false);
        addToCartButton.setTag(salePage);
        addToCartButton.setSalePageId(salePage.SalePageId);
        addToCartButton.setonAddShoppingCartListener(new AddShoppingCartButton.AddShoppingCartListener() {
            @Override
            public void onResult(ReturnCode returnCode) {
                // Reads the field when the result arrives, so a listener set after setData is the
                // one seen.
                PromotionItemListener listener = addToCartListener;
                if (listener != null) {
                    Objects.requireNonNull(listener);
                }
            }
        });
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                PromotionItemListener listener = addToCartListener;
                // A click before any listener is set posts nothing.
                if (listener != null) {
                    // The listener must be a PromotionItemClickHandler, and any other
                    // implementation throws ClassCastException on click. Its holder and position
                    // supply the item, the image pager view and the index for the event.
                    PromotionItemClickHandler clickHandler = (PromotionItemClickHandler) listener;
                    PromotionListAdapter.ItemHolder holder = clickHandler.holder;
                    EventBus.getDefault().post(new SalePageListClickEvent(holder.item,
                            holder.promotionItemView.getImagePagerView(), clickHandler.position));
                }
            }
        };
        // The picture gets the same listener as the card, so taps on it post the same event.
        picView.setOnClickListener(clickListener);
        itemView.setOnClickListener(clickListener);
    }
}
