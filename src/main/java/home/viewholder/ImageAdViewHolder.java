/*
 * Shows a standalone image ad whose item view is itself the ImageView. bind clears the loader's
 * hold on the view, then loads the normalized URL with "https:" prefixed. A tap sends fixed
 * image-ad analytics labels and calls performItemClick.
 */
package home.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.bootstrap.AppContext;
import app.bootstrap.StringRes2;

import app.navigation2.AppInfo;

import homeitem.HomeItemData;
import homeitem.ImageAdItem;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

import image.ImageLoader;

import analytics.AnalyticsTracker;

public class ImageAdViewHolder extends HomeViewHolder implements View.OnClickListener {

    public ImageView image;

    public ImageAdViewHolder(ImageView itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);

        // image and itemView are the same object, so the whole row is the click target.
        image = itemView;

        itemView.setOnClickListener(this);
    }


    @Override
    public void bind(HomeItemData data, int position) {
        ImageAdItem item = (ImageAdItem) data;

        this.boundItem = item;
        this.itemPosition = position;

        String imageUrl = item.imageItem.getImageUrl();
        // Clearing first lets a recycled view drop the previous ad's image before the new one is
        // loaded.
        ImageLoader.with(image.getContext()).engine.clear(image);
        ImageLoader.with(image.getContext())
            .load("https:" + AppInfo.normalizeUrl(imageUrl), image);
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance().sendGaEvent(AppContext.getResources().getString(StringRes2.ga_label_sp_image));
        AnalyticsTracker.getInstance().sendFaEvent(itemView.getContext().getString(StringRes2.fa_home),
                itemView.getContext().getString(StringRes2.fa_old_image), null, null);
        performItemClick();
    }
}
