package app.brivanor.viewmodel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import multitype.MultiTypeAdapter;
import multitype.MultiTypeViewHolder;

public class BrivaNorRecyclerAdapter<Base> extends MultiTypeAdapter {

    /**
     * Delegates unchanged to the superclass.
     */
    @Override
    public MultiTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        return super.createHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Goes through the typed factory, so overriding createHolder changes what this
        // returns too.
        return super.createHolder(parent, viewType);
    }
}
