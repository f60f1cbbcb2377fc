/*
 * Recycler adapter for the search screen, showing header, history, hot suggestion, more,
 * suggestion and clear-history rows; each item picks its own row type. New lists come in through
 * addAll, which swaps in a copy and lets DiffUtil send only the changed rows to the view. Holders
 * are built from the item's type number, and every kind except the header gets the shared action
 * listener, so the listener must be set before rows are created.
 */
package search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.LayoutResources;
import search.viewholder.SearchHeaderViewHolder;
import search.viewholder.SearchHistoryClearViewHolder;
import search.viewholder.SearchHistoryViewHolder;
import search.viewholder.SearchHotSuggestViewHolder;
import search.viewholder.SearchMoreViewHolder;
import search.viewholder.SearchSuggestViewHolder;
import search.viewholder.SearchViewHolderBase;
import search.model.SearchItem;

public class SearchAdapter extends RecyclerView.Adapter {
    /**
     * Callbacks handed to every row holder except the header, for keyword taps and item taps.
     */
    public interface OnSearchActionListener {
        void onKeywordClick(String keyword);

        void onItemClick(SearchItem data, int index);
    }

    public OnSearchActionListener listener;

    /**
     * addAll replaces this list rather than changing it, so the earlier snapshot stays intact for
     * diffing.
     */
    public ArrayList<SearchItem<?>> items = new ArrayList<>();

    /**
     * Inflates with attachToRoot false, since RecyclerView attaches the row view itself.
     */
    public final View inflateItemView(ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutId, parent, false);
    }


    /**
     * Shows {@code newItems} in place of the current rows, moving only the rows that changed.
     */
    public void addAll(List<? extends SearchItem<?>> newItems) {
        // The current rows are copied before they are replaced, because the diff needs both lists.
        List<SearchItem<?>> oldItems = new ArrayList<>(items);
        items = new ArrayList<>(newItems);
        // Argument order follows the callback's constructor (new list, then old). Example: old [A,
        // B] and new [A, C], with A the same object, gives one removal and one insertion.
        DiffUtil.calculateDiff(new SearchDiffCallback(items, oldItems)).dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when items has been set to null.
        return items != null ? items.size() : 0;
    }

    /**
     * 返回不同的itemViewType
     */
    @Override
    public int getItemViewType(int position) {
        // The item supplies its row type, which must be one of the numbers 0 to 5 handled in
        // onCreateViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        ((SearchViewHolderBase) viewHolder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchViewHolderBase holder = null;
        View v;
        if (viewType == 0) {
            v = inflateItemView(parent, LayoutResources.search_viewholder_header);
            holder = new SearchHeaderViewHolder(v);
        } else if (viewType == 1) {
            v = inflateItemView(parent, LayoutResources.search_viewholder_history);
            // The listener is read when the holder is created; assigning a new one later does not
            // reach holders that already exist.
            holder = new SearchHistoryViewHolder(v, listener);
        } else if (viewType == 2) {
            v = inflateItemView(parent, LayoutResources.search_viewholder_hotsuggest);
            holder = new SearchHotSuggestViewHolder(v, listener);
        } else if (viewType == 3) {
            v = inflateItemView(parent, LayoutResources.search_viewholder_more);
            holder = new SearchMoreViewHolder(v, listener);
        } else if (viewType == 4) {
            v = inflateItemView(parent, LayoutResources.search_viewholder_suggest);
            holder = new SearchSuggestViewHolder(v, listener);
        } else if (viewType == 5) {
            v = inflateItemView(parent, LayoutResources.search_viewholder_historyclear);
            holder = new SearchHistoryClearViewHolder(v, listener);
        }

        // A type number outside 0 to 5 leaves holder null, and that null is returned.
        return holder;
    }


    /**
     * Drives DiffUtil by comparing rows by reference rather than with equals.
     */
    public class SearchDiffCallback extends DiffUtil.Callback{
        public List<SearchItem<?>> newItems;
        public List<SearchItem<?>> oldItems;
        public SearchDiffCallback(List<SearchItem<?>> newList, List<SearchItem<?>> oldList){
            this.newItems = newList;
            this.oldItems = oldList;
        }
        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows count as the same only when they are the same object, so an equal but newly
            // built item is treated as a removal plus an insertion.
            return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // DiffUtil asks this only for pairs that passed areItemsTheSame; if the same item now
            // returns a different data reference, the row is reported as changed.
            return oldItems.get(oldItemPosition).getData() ==
                    newItems.get(newItemPosition).getData();
        }
    }
}
