/*
 * A RecyclerView adapter that shows content module items in a single image-row layout, filling the
 * title, description, optional subtitle, thumbnail and type icon. The item type is lowercased and
 * matched against localized strings for video, album and article. Video thumbnails come from an
 * address resolved from the video URL, and the others come from the image URL. items is public and
 * starts empty, and itemDecoration holds the ItemClickListener handed to each new holder.
 */
package recommendation.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.DrawableRes;
import app.bootstrap.StringRes;

import java.util.ArrayList;
import java.util.List;

import infomodule.ModuleItem;

import recommendationitem.RecommendationClickListener;
import recommendationitem.RecommendationViewHolder;

import com.torlanix.utils.VideoUrlResolver;

import app.bootstrap.LayoutResources;

import image.ImageLoader;

public class RecommendationAdapter extends RecyclerView.Adapter {

    public List<ModuleItem> items = new ArrayList<>();
    public ItemClickListener itemDecoration;

    public interface ItemClickListener {
        void onItemClick(ModuleItem item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendationViewHolder holder1 = (RecommendationViewHolder) holder;
        ModuleItem item = items.get(position);

        holder1.titleText.setText(item.getTitle());
        holder1.descriptionText.setText(item.getDescription());

        // The subtitle view is shown only for a non-empty subtitle. getSubtitle must not return null.
        if (!item.getSubtitle().isEmpty()) {
            holder1.subtitleText.setVisibility(View.VISIBLE);
            holder1.subtitleText.setText(item.getSubtitle());
        } else {
            holder1.subtitleText.setVisibility(View.GONE);
        }

        // Only the item type is lowercased, so the resource strings must already be lowercase to
        // match; a type of Video matches a resource value of video. A null type throws here.
        if (holder1.itemView.getContext().getString(StringRes.infomodule_video).equals(item.getType().toLowerCase())) {
            // Only video rows go through VideoUrlResolver, and its resolve result is handed to the
            // loader as the image address.
            VideoUrlResolver videoUrlResolver = new VideoUrlResolver(item.getVideoUrl());
            ImageLoader.with(holder1.itemView.getContext()).load(videoUrlResolver.resolve(), holder1.thumbnail);
            holder1.typeIcon.setImageResource(DrawableRes.icon_common_video);
        } else if (holder1.itemView.getContext().getString(StringRes.infomodule_album).equals(item.getType().toLowerCase())) {
            holder1.typeIcon.setImageResource(DrawableRes.icon_common_album);
            ImageLoader.with(holder1.itemView.getContext()).load(item.getImageUrl(), holder1.thumbnail);
        } else if (holder1.itemView.getContext().getString(StringRes.infomodule_article).equals(item.getType().toLowerCase())) {
            holder1.typeIcon.setImageResource(DrawableRes.icon_common_article);
            ImageLoader.with(holder1.itemView.getContext()).load(item.getImageUrl(), holder1.thumbnail);
        } else {
            // Unknown types get no icon, and no thumbnail load is started.
            holder1.typeIcon.setImageDrawable(null);
        }

        // A new listener is attached on every bind so that it refers to the item now at this
        // position.
        holder1.container.setOnClickListener(new RecommendationClickListener(holder1, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(LayoutResources.infomodule_recommandation_image_item, parent, false);

        // Every view type gets the same layout. The listener is fixed into the holder at creation,
        // so changing itemDecoration later only affects holders created afterwards.
        return new RecommendationViewHolder(view, itemDecoration);
    }
}
