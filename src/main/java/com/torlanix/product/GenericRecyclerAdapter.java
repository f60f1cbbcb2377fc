/*
 * A RecyclerView adapter that keeps its items in a MultiTypeAdapter's items list and a parallel
 * list of per-item offsets. View creation, binding, item count and view types are all handed to
 * that MultiTypeAdapter. addItem fills both lists together, so offset i belongs to item i, and
 * ItemOffsetDecoration reads the offsets by adapter position.
 */
package com.torlanix.product;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import multitype.MultiTypeAdapter;
import multitype.MultiTypeViewHolder;

public class GenericRecyclerAdapter<Base> extends RecyclerView.Adapter<MultiTypeViewHolder> {
    /**
     * Spacing for one item that ItemOffsetDecoration copies straight into the item's outRect;
     * there is no bottom value because the decoration sets bottom to 0.
     */
    public static class ItemOffset {

        public final int left;
        public final int top;
        public final int right;

        public ItemOffset(int left, int top, int right) {
            this.left = left;
            this.top = top;
            this.right = right;
        }

    }

    public MultiTypeAdapter<Base> dataSource = new MultiTypeAdapter<>();
    public List<ItemOffset> itemOffsets = new ArrayList<>();

    /**
     * Appending to both lists keeps them the same length. An item added directly to
     * dataSource.items gets no offset entry, so every offset after it would fall on the wrong
     * position.
     */
    public void addItem(Base object, int paddingLeft, int paddingTop, int paddingRight){
        dataSource.items.add(object);
        itemOffsets.add(new ItemOffset(paddingLeft, paddingTop, paddingRight));
    }

    /**
     * Compares exact runtime classes, so a subclass of type does not match. Returns the first
     * matching index, or -1 when the list is null, empty or has no match. For example, with items
     * [A, B, A] and type A, the result is 0.
     */
    public int indexOfType(Class<? extends Base> type) {
        List<Base> data = dataSource.items;

        if (data == null || data.size() == 0) return -1 ;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getClass() == type) return i;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(MultiTypeViewHolder holder, int pos) {
        holder.bind(dataSource.items.get(pos), pos);
    }

    @Override
    public MultiTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return dataSource.createHolder(parent, viewType);
    }

    public Base getItem(int pos){
        return dataSource.items.get(pos);
    }

    @Override
    public int getItemCount() {
        return dataSource.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return dataSource.getItemViewType(position);
    }
}
