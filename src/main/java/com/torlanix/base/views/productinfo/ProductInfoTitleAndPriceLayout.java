/*
 * Builds its rows in code: a title of up to two lines, then a row with the price filling the spare
 * width and a FavoriteButton at its end. setData fills both texts from a ranked item's product and
 * binds the favourite button to that product's sale page. setFrom and setViewType only pass labels
 * through to that button, so they affect only taps that come after them.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.base.views.custom.FavoriteButton;

import homeitem.HotSaleRankItem;
import m4.DensityUtils;
import price.PriceFormatBuilder;
import price.PriceFormatHelper;
import product.ProductItemData;

/**
 * The title, price and favourite button under a product picture of a home list.
 */
public class ProductInfoTitleAndPriceLayout extends LinearLayout {

    private final TextView titleText;
    private final TextView priceText;
    private final FavoriteButton favoriteButton;

    public ProductInfoTitleAndPriceLayout(Context context) {
        this(context, null);
    }

    public ProductInfoTitleAndPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        // Long titles stop at two lines with an ellipsis, which keeps the block's height bounded.
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(titleText);
        LinearLayout priceRow = new LinearLayout(context);
        priceRow.setGravity(Gravity.CENTER_VERTICAL);
        priceText = new TextView(context);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 gives the price all the width the button leaves, so the button
        // sits at the right end.
        priceRow.addView(priceText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        favoriteButton = new FavoriteButton(context);
        priceRow.addView(favoriteButton);
        addView(priceRow);
    }

    public void setLayoutPaddingByDp(int dp) {
        int px = DensityUtils.dpToPx(dp, getResources().getDisplayMetrics());
        // The same pixel padding goes on all four sides.
        setPadding(px, px, px, px);
    }

    public void setData(HotSaleRankItem item) {
        ProductItemData product = item.rankSource.product;
        titleText.setText(product.title);
        // Without a price the text is cleared, so a reused view shows no earlier price, and the
        // button is given 0 as the price.
        if (product.price != null) {
            PriceFormatBuilder price = PriceFormatHelper.from(product.price);
            price.showSymbol = true;
            priceText.setText(price.toString());
            favoriteButton.setProductInfo(product.title, product.price.doubleValue(), null, product.imageUrl);
        } else {
            priceText.setText("");
            favoriteButton.setProductInfo(product.title, 0d, null, product.imageUrl);
        }
        // False means no animation: binding data, for example when a row is reused, should not
        // play the pop meant for taps. The state comes from the local favourites.
        favoriteButton.setSalePage(product.salePageId, false);
    }

    /**
     * The analytics category a favourite added here is reported under.
     */
    public void setFrom(String from) {
        favoriteButton.setFrom(from);
    }

    /**
     * The screen a favourite added here is reported from.
     */
    public void setViewType(String viewType) {
        favoriteButton.setViewType(viewType);
    }
}
