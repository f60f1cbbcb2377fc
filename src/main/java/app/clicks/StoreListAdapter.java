/*
 * A RecyclerView adapter over store records that takes each row's layout from the record's own
 * type and leaves binding to the holder it creates. The locations list starts empty and is public,
 * so callers fill or replace it and must notify the adapter themselves. The listener,
 * webViewCallback and showDistance are read at every bind and passed through unchanged.
 */
package app.clicks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;

import location.WebViewPostLocation;

import app.bootstrap.LayoutResources;

public class StoreListAdapter
        extends RecyclerView.Adapter {

    public Context mContext;
    public ArrayList<LocationListDataList> locations;
    public WebViewPostLocation webViewCallback;
    public boolean showDistance;
    public StoreListListener mListener;

    public StoreListAdapter(Context context, StoreListListener listener) {
        this.mContext = context;
        this.locations = new ArrayList<>();
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the record, so the switch in onCreateViewHolder picks
        // the layout per record.
        return locations.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds ReminderState subclasses.
        ReminderState viewHolder = (ReminderState) holder;
        LocationListDataList loc = locations.get(position);
        viewHolder.bind(mContext, loc, mListener, webViewCallback, showDistance);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ReminderState<LocationListDataList> holder;
        View view;
        // Type 1 is the bottom text row, every other type is a store row
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView attaches the row itself, while
                // passing parent still lets the layout params resolve.
                view = inflater.inflate(LayoutResources.o2o_newlocation_bottom_text, parent, false);
                holder = new ReminderState.LocationTextViewHolder(view);
                break;
            // Type 0 and every unknown type share the store row, so an unexpected type still gets
            // a holder and never a null.
            case 0:
            default:
                view = inflater.inflate(LayoutResources.o2o_newstore_list_item, parent, false);
                holder = new ReminderState.StoreViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Declares no methods and is only handed on to each holder's bind.
     */
    public interface StoreListListener {

    }

}
