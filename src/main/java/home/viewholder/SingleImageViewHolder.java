/*
 * Shows a single product image whose item view is the ImageView itself. bind keeps the item's
 * index and loads the image URL with "https:" prefixed. A tap logs labels chosen by item type with
 * the index plus one and calls performItemClick.
 */
package home.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.bootstrap.StringRes2;

import homeitem.HomeItemData;
import homeitem.SingleImageItem;

import layoutitem.ProductImageItem;

import tracking.AnalyticsLabelHelper;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

import image.ImageLoader;

import analytics.AnalyticsTracker;

public class SingleImageViewHolder extends HomeViewHolder implements View.OnClickListener {
    public ImageView image;
    /**
     * Zero-based item index, reported one-based on click, e.g. 2 becomes 3.
     */
    public int rank;


    public SingleImageViewHolder(ImageView itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);

        image = itemView;

        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(HomeItemData data, int position) {
        SingleImageItem item = (SingleImageItem) data;
        this.boundItem = item;
        this.itemPosition = position;
        this.rank = item.index;

        ProductImageItem productImageItem = item.imageItem;
        // The URL is prefixed with "https:" directly, without normalizeUrl.
        String url = "https:" + productImageItem.getImageUrl();
        ImageLoader.with(itemView.getContext())
                .load(url, image);

    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().sendGaEvent(AnalyticsLabelHelper.getGaLabel(boundItem.getType()));
        AnalyticsTracker.getInstance().sendFaEvent(itemView.getContext().getString(StringRes2.fa_home),
            AnalyticsLabelHelper.getFaLabel(boundItem.getType()), rank + 1, null);
        performItemClick();
    }
}
