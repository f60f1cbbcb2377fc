/*
 * Binds the product's option-selection bar from a ProductFavoriteEvent. The title always shows the
 * select-option string and is enabled or disabled by event.enabled.
 */
package product.detail;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;

import og.ProductFavoriteEvent;

import multitype.MultiTypeViewHolder;

/**
 * 商品款式選項ViewHolder.
 */
public class SkuOptionsViewHolder extends MultiTypeViewHolder {
    public TextView titleView;

    public SkuOptionsViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0f);
        titleView = itemView.findViewById(IdRes2.viewholder_product_options_bar_title_textview);
    }

    @Override
    public void bind(Object data, int position) {
        ProductFavoriteEvent event = (ProductFavoriteEvent) data;
        // The text colour is a state list, so the setEnabled call below switches the title between
        // its enabled and disabled colours. Text and colour are reset on every bind.
        titleView.setTextColor(itemView.getContext().getColorStateList(ColorResources.product_sku_viewholder_textcolor));
        titleView.setText(itemView.getContext().getString(StringRes2.product_select_sku));
        titleView.setEnabled(event.enabled);
    }
}
