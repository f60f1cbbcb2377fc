/*
 * Shows one product of a themed sale page block with an image, title and price. bind reads
 * everything from the item's ProductImageItem and takes the price from its template, formatted
 * with the currency symbol. A tap logs labels chosen by item type with the item index plus one and
 * calls performItemClick.
 */
package home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;

import homeitem.HomeItemData;
import homeitem.SalePageThemeItem;

import layoutitem.ProductImageItem;

import price.PriceFormatBuilder;
import price.PriceFormatHelper;

import tracking.AnalyticsLabelHelper;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

import image.ImageLoader;

import analytics.AnalyticsTracker;

public class SalePageThemeViewHolder extends HomeViewHolder implements View.OnClickListener {
    public ImageView image;
    public TextView titleText;
    public TextView priceText;
    /**
     * The item's own index, not the adapter position; onClick reports it one-based, e.g. 0 as 1.
     */
    public int position;

    /**
     * constructor
     *
     * @param itemView      item view
     * @param clickListener listener to handle click event of this view holder
     */
    public SalePageThemeViewHolder(View itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);

        itemView.setOnClickListener(this);

        image = itemView.findViewById(IdRes2.vh_shop_home_sp_theme_pd_img);
        titleText = itemView.findViewById(IdRes2.vh_shop_home_sp_theme_pd_title);
        priceText = itemView.findViewById(IdRes2.vh_shop_home_sp_theme_pd_price);
    }

    @Override
    public void bind(HomeItemData data, int position) {

        SalePageThemeItem item = (SalePageThemeItem) data;

        this.boundItem = item;
        this.itemPosition = position;
        this.position = item.index;

        ProductImageItem productImageItem = item.imageItem;

        // The URL gets "https:" prefixed directly, without normalizeUrl.
        String url = "https:" + productImageItem.getImageUrl();
        ImageLoader.with(itemView.getContext())
                .load(url, image);
        titleText.setText(productImageItem.getTitle());


        // The price comes from the template rather than the item, and showSymbol is set before
        // toString so the symbol is included.
        PriceFormatBuilder priceFormat = PriceFormatHelper.from(productImageItem.template.getPrice());
        priceFormat.showSymbol = true;
        priceText.setText(priceFormat.toString());
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().sendGaEvent(AnalyticsLabelHelper.getGaLabel(boundItem.getType()));
        AnalyticsTracker.getInstance().sendFaEvent(itemView.getContext().getString(StringRes2.fa_home),
                AnalyticsLabelHelper.getFaLabel(boundItem.getType()), position + 1, null);
        performItemClick();
    }
}
