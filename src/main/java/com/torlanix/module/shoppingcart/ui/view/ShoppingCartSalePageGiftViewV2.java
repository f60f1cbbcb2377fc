/*
 * Renders a vertical stack of gift rows, one inflated row for each SalePageGiftList entry, and
 * rebuilds the stack on every setupGiftView call. The title colour and prefix of each row depend
 * on the gift's selling quantity. At zero, both texts are recoloured and a sold-out prefix is
 * added. Below 10, the title gets a quantity prefix. At 10 or more, only the title is shown.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList;

import java.util.List;

import pc.R;

import app.bootstrap.ColorResources;

public class ShoppingCartSalePageGiftViewV2 extends LinearLayout {

    public ShoppingCartSalePageGiftViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in code, so every added row stacks vertically whatever the XML declares.
        this.setOrientation(LinearLayout.VERTICAL);
    }

    @SuppressLint("SetTextI18n")
    public void setupGiftView(List<SalePageGiftList> arrayList) {
        // Clears the previous rows so that calling this again replaces the list instead of
        // appending to it. An empty list leaves the view empty, and a null list throws when the
        // loop starts.
        this.removeAllViews();
        for (SalePageGiftList gift : arrayList) {
            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.shoppingcart_gift_view_layout, null);
            TextView itemGiftTitle = view.findViewById(R.id.item_gift_title);
            TextView giftText = view.findViewById(R.id.shopping_cart_gift_text);
            if (gift.getSellingQty() == 0) {
                itemGiftTitle.setTextColor(view.getContext().getResources().getColor(ColorResources.shoppingcart_gift_sold_out));
                giftText.setTextColor(view.getContext().getResources().getColor(ColorResources.shoppingcart_gift_sold_out));
                itemGiftTitle.setText(TextUtils.concat(view.getContext().getString(R.string.shoppingcart_gift_sold_out), gift.getTitle()));
            } else if (gift.getSellingQty() < 10) {
                // In this branch and the next, only the title is recoloured. giftText keeps its
                // layout colour, unlike in the sold-out case.
                itemGiftTitle.setTextColor(view.getContext().getResources().getColor(ColorResources.shoppingcart_gift_title));
                itemGiftTitle.setText(new StringBuilder()
                        .append(this.getContext().getString(R.string.shoppingcart_gift_selling_qty, String.valueOf(gift.getSellingQty())))
                        .append(gift.getTitle()).toString());
            } else {
                itemGiftTitle.setTextColor(view.getContext().getResources().getColor(ColorResources.shoppingcart_gift_title));
                itemGiftTitle.setText(gift.getTitle());
            }
            // Rows are added in list order, so the first gift appears at the top.
            this.addView(view);
        }
    }
}
