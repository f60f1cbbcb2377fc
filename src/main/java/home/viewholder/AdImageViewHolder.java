/*
 * Shows one advertising image on the home list and reports taps on it. The constructor attaches
 * the click listener to the image view only. bind stores the item and position and loads the
 * picture. onClick sends two analytics events labelled by the bound item's type, then hands the
 * tap to performItemClick.
 */
package home.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;

import app.navigation2.AppInfo;

import homeitem.AdImageItem;
import homeitem.HomeItemData;

import tracking.AnalyticsLabelHelper;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

import image.ImageLoader;

import analytics.AnalyticsTracker;

public class AdImageViewHolder extends HomeViewHolder implements View.OnClickListener {

    public ImageView adImage;

    /**
     * constructor
     *
     * @param itemView      item view
     * @param clickListener listener to handle click event of this view holder
     */
    public AdImageViewHolder(View itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);

        adImage = itemView.findViewById(IdRes2.sp_theme_template_ad);
        // Only the image is the click target, so taps elsewhere in the item view never reach
        // onClick.
        adImage.setOnClickListener(this);
    }

    @Override
    public void bind(HomeItemData data, int position) {
        AdImageItem adImageItem = (AdImageItem) data;

        // onClick reads boundItem's type, so it must be set on every bind before any tap can
        // arrive.
        this.boundItem = adImageItem;
        this.itemPosition = position;

        // The URL is normalized first, then prefixed with "https:" for the loader.
        String imageUrl = AppInfo.normalizeUrl(adImageItem.imageItem.getImageUrl());
        ImageLoader.with(itemView.getContext())
                .load("https:" + imageUrl, adImage);
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().sendGaEvent(AnalyticsLabelHelper.getGaLabel(boundItem.getType()));
        AnalyticsTracker.getInstance().sendFaEvent(itemView.getContext().getString(StringRes2.fa_home),
                AnalyticsLabelHelper.getFaLabel(boundItem.getType()), null, null);
        performItemClick();
    }
}
