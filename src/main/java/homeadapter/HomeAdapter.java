package homeadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import homeitem.HomeItemData;

/**
 * The rows of the shop home list. Each kind of row has its own view type (the ordinal of its
 * HomeItemType); the screen that shows the list creates the holder of each view type.
 */
public abstract class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    public final List<HomeItemData> items = new ArrayList<>();
    public final HomeClickListener clickListener;

    protected HomeAdapter(HomeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<? extends HomeItemData> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A row of the home list; bind keeps the row shown (boundItem) and its position.
     */
    public abstract static class HomeViewHolder<T extends HomeItemData> extends RecyclerView.ViewHolder {
        public final HomeClickListener clickListener;
        public T boundItem;
        public int itemPosition;

        public HomeViewHolder(View itemView, HomeClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        public abstract void bind(T data, int position);

        /**
         * Hands the bound row to the click listener, if the row has one.
         */
        public void performItemClick() {
            if (clickListener != null && boundItem != null) {
                clickListener.onItemClick(boundItem, itemPosition);
            }
        }
    }
}
