/*
 * Shows a recommended content entry with a picture, a title and a small icon for its content type.
 * bind reads an InfoModuleItemOfficial from the item's source payload. It matches the type
 * description against the ContentType names, ignoring case, to pick the icon, then loads the main
 * picture. A tap logs labels chosen by item type and calls performItemClick.
 */
package home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

import app.bootstrap.DrawableRes2;
import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;

import homeitem.HomeItemData;
import homeitem.RecommendationItem;

import content.ContentType;

import tracking.AnalyticsLabelHelper;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

import image.ImageLoader;

import analytics.AnalyticsTracker;

public class RecommendationViewHolder extends HomeViewHolder implements View.OnClickListener {
    public ImageView picImage;
    public ImageView typeImage;
    public TextView titleText;

    /**
     * constructor
     *
     * @param itemView      item view
     * @param clickListener listener to handle click event of this view holder
     */
    public RecommendationViewHolder(View itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);

        itemView.setOnClickListener(this);

        picImage = itemView.findViewById(IdRes2.recommandation_img);
        typeImage = itemView.findViewById(IdRes2.recommandation_type_img);
        titleText = itemView.findViewById(IdRes2.recommandation_title);

        // Description and date are hidden once here because bind never fills them.
        itemView.findViewById(IdRes2.recommandation_description).setVisibility(View.GONE);
        itemView.findViewById(IdRes2.recommandation_date).setVisibility(View.GONE);
    }

    @Override
    public void bind(HomeItemData data, int position) {
        RecommendationItem recommendationItem = (RecommendationItem) data;

        this.boundItem = recommendationItem;
        this.itemPosition = position;

        // The payload must be an InfoModuleItemOfficial, otherwise the cast throws.
        InfoModuleItemOfficial infoItem = (InfoModuleItemOfficial) recommendationItem.source.payload;

        titleText.setText(infoItem.ModuleTitle);
        String picUrl = infoItem.MainPicURL;

        // Both sides are lower-cased, so "VIDEO" and "video" both match ContentType.Video;
        // InfoModuleTypeDesc must not be null.
        if (infoItem.InfoModuleTypeDesc.toLowerCase().equals(ContentType.Video.name().toLowerCase())) {
            // Only the video branch prefixes "https:"; other types load MainPicURL as given.
            picUrl = "https:" + picUrl;
            typeImage.setImageResource(DrawableRes2.icon_common_video);
        } else if (infoItem.InfoModuleTypeDesc.toLowerCase().equals(ContentType.Album.name().toLowerCase())) {
            typeImage.setImageResource(DrawableRes2.icon_common_album);
        } else if (infoItem.InfoModuleTypeDesc.toLowerCase().equals(ContentType.Article.name().toLowerCase())) {
            typeImage.setImageResource(DrawableRes2.icon_common_article);
        } else {
            // Clearing the icon keeps a reused holder from showing the previous entry's type.
            typeImage.setImageDrawable(null);
        }

        ImageLoader.with(itemView.getContext())
                .load(picUrl, picImage);
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().sendGaEvent(AnalyticsLabelHelper.getGaLabel(boundItem.getType()));
        AnalyticsTracker.getInstance().sendFaEvent(itemView.getContext().getString(StringRes2.fa_home),
                AnalyticsLabelHelper.getFaLabel(boundItem.getType()), null, null);
        performItemClick();
    }
}
