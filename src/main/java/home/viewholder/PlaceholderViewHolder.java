package home.viewholder;

import android.view.View;

import homeitem.HomeItemData;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

public class PlaceholderViewHolder extends HomeViewHolder<HomeItemData> implements View.OnClickListener {

    /**
     * constructor
     *
     * @param itemView      item view
     * @param clickListener not used, this view holder has no click listener
     */
    public PlaceholderViewHolder(View itemView, HomeClickListener clickListener) {
        // The given listener is dropped and null is passed up, so this holder forwards no clicks;
        // bind and onClick do nothing.
        super(itemView, null);
    }

    @Override
    public void bind(HomeItemData data, int position) {

    }

    @Override
    public void onClick(View v) {

    }
}
