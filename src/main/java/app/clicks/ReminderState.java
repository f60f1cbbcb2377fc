/*
 * Binds rows of a store list in a RecyclerView: the abstract base fixes one bind signature, and
 * each subclass looks up its TextViews once in its constructor and fills them on every bind.
 * StoreViewHolder shows a store's name and address, and also its distance from a given position
 * when asked. LocationTextViewHolder puts the item's name into its single text view.
 */
package app.clicks;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.data.model.newo2o.LocationListDataList;

import location.WebViewPostLocation;

/**
 * A row of the store list; bind fills it from its item, with the distance from the member's
 * position when one is known and distances are shown.
 */
public abstract class ReminderState<T> extends RecyclerView.ViewHolder {

    public ReminderState(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, T item, StoreListAdapter.StoreListListener listener,
                              WebViewPostLocation location, boolean showDistance);

    /** A store: name, address and, when shown, how far it is. */
    public static class StoreViewHolder extends ReminderState<LocationListDataList> {
        private final TextView name;
        private final TextView address;
        private final TextView distance;

        public StoreViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.o2o_store_name);
            address = itemView.findViewById(R.id.o2o_store_address);
            distance = itemView.findViewById(R.id.o2o_store_distance);
        }

        @Override
        public void bind(Context context, LocationListDataList item, StoreListAdapter.StoreListListener listener,
                         WebViewPostLocation location, boolean showDistance) {
            name.setText(item.getName());
            address.setText(item.getAddress());
            // Shows a distance only when it is wanted, a position is known and the store has both
            // coordinates; the coordinates are strings, so text that is not a number makes
            // parseDouble throw NumberFormatException.
            if (showDistance && location != null && item.getLatitude() != null && item.getLongitude() != null) {
                float[] result = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()), result);
                // distanceBetween puts metres in result[0] (a one-element array receives only the
                // distance), so dividing by 1000 gives kilometres: 2500 m becomes 2.5 for the
                // format string.
                distance.setText(context.getString(R.string.o2o_store_distance_km, result[0] / 1000f));
                distance.setVisibility(View.VISIBLE);
            } else {
                // Hiding the view here also clears a distance that an earlier store left on a
                // recycled row.
                distance.setVisibility(View.GONE);
            }
        }
    }

    /** The text row under the stores. */
    public static class LocationTextViewHolder extends ReminderState<LocationListDataList> {
        private final TextView text;

        public LocationTextViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.o2o_location_bottom_text);
        }

        @Override
        public void bind(Context context, LocationListDataList item, StoreListAdapter.StoreListListener listener,
                         WebViewPostLocation location, boolean showDistance) {
            text.setText(item.getName());
        }
    }
}
