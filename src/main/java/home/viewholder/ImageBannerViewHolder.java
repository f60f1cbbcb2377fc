/*
 * Shows a full-width banner image whose height follows the template's picture height. bind
 * computes that height from a fixed 640 and the screen width. When the result is 0, it falls back
 * to a default drawable's height. It then loads the image and tags the view with its
 * ProductImageItem. A tap logs labels chosen by item type and calls performItemClick.
 */
package home.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.torlanix.data.model.layout.LayoutTemplateData;

import app.bootstrap.DrawableRes2;
import app.bootstrap.StringRes2;

import app.navigation2.AppInfo;

import homeitem.HomeItemData;
import homeitem.ImageBannerItem;

import layoutitem.ProductImageItem;

import tracking.AnalyticsLabelHelper;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

import image.ImageLoader;

import analytics.AnalyticsTracker;

public class ImageBannerViewHolder extends HomeViewHolder implements View.OnClickListener {

    public ImageView imageView;

    public ImageBannerViewHolder(ImageView itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);

        imageView = itemView;

        imageView.setOnClickListener(this);
    }

    @Override
    public void bind(HomeItemData data, int position) {
        ImageBannerItem imageBannerItem = (ImageBannerItem) data;

        this.boundItem = imageBannerItem;
        this.itemPosition = position;

        ProductImageItem item = imageBannerItem.imageItem;
        LayoutTemplateData template = imageBannerItem.imageItem.template;

        // E.g. a pic height of 320 gives scale 2.0, and a 1080-pixel screen then gives resize 540;
        // a pic height of 0 makes scale infinite and resize 0.
        float scale = (float) 640 / template.getPicHeight();
        float screenWidth = AppInfo.getScreenWidth(itemView.getContext());
        int resize = Math.round(screenWidth / scale);

        imageView.setVisibility(View.VISIBLE);
        String imageUrl = AppInfo.normalizeUrl(item.getImageUrl());

        // When resize is 0, the default background is shown first so its intrinsic height sizes
        // the view; the load below then replaces the drawable but keeps that height.
        if (resize != 0.0) {
            imageView.getLayoutParams().height = resize;
        } else {
            imageView.setImageDrawable(ContextCompat
                    .getDrawable(imageView.getContext(), DrawableRes2.bg_default));
            imageView.getLayoutParams().height = imageView.getDrawable().getIntrinsicHeight();
        }
        ImageLoader.with(itemView.getContext()).load("https:" + imageUrl, imageView);

        // Stores the image item on the view for code that reads the tag.
        imageView.setTag(item);
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().sendGaEvent(AnalyticsLabelHelper.getGaLabel(boundItem.getType()));
        AnalyticsTracker.getInstance().sendFaEvent(itemView.getContext().getString(StringRes2.fa_home),
                AnalyticsLabelHelper.getFaLabel(boundItem.getType()), null, null);

        performItemClick();
    }

}
