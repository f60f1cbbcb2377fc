package recommendationitem;

import android.view.View;

import infomodule.ModuleItem;

/**
 * Hands the info module entry of a tapped row to the row's listener.
 */
public class RecommendationClickListener implements View.OnClickListener {
    private final RecommendationViewHolder holder;
    private final ModuleItem item;

    public RecommendationClickListener(RecommendationViewHolder holder, ModuleItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemClick(item);
        }
    }
}
