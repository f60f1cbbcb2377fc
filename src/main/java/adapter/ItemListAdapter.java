package adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import item.ListItem;

/**
 * A list of rows of several kinds: each row's view type is its item's getViewType(); the screen
 * that shows the list creates the holder of each view type.
 */
public abstract class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.BaseViewHolder> {

    public final List<ListItem> items = new ArrayList<>();

    public void setItems(List<? extends ListItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A row of the list; bind shows one item of the holder's own kind.
     */
    public abstract static class BaseViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }
}
