package recommendationitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;

import recommendation.list.RecommendationAdapter;

/**
 * A row of an info module list: thumbnail, type icon, title, subtitle (hidden until there is one)
 * and description. The whole row (container) is the tap target.
 */
public class RecommendationViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView thumbnail;
    public final ImageView typeIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final RecommendationAdapter.ItemClickListener listener;

    public RecommendationViewHolder(View itemView, RecommendationAdapter.ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        container = itemView;
        thumbnail = itemView.findViewById(R.id.recommandation_img);
        typeIcon = itemView.findViewById(R.id.recommandation_type_img);
        titleText = itemView.findViewById(R.id.recommandation_title);
        subtitleText = itemView.findViewById(R.id.recommandation_subtitle);
        descriptionText = itemView.findViewById(R.id.recommandation_description);
        subtitleText.setVisibility(View.GONE);
    }
}
