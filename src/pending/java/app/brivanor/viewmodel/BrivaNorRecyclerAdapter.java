package app.brivanor.viewmodel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import u4.MultiTypeAdapter;
import u4.MultiTypeViewHolder;

public class BrivaNorRecyclerAdapter<Base> extends MultiTypeAdapter {

    /**
     * Delegates unchanged to the superclass.
     */
    @Override
    public MultiTypeViewHolder createTypedViewHolder(ViewGroup parent, int viewType) {
        return super.createTypedViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Goes through the typed factory, so overriding createTypedViewHolder changes what this
        // returns too.
        return super.createTypedViewHolder(parent, viewType);
    }
}
