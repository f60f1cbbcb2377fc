/*
 * On a marker tap, records the tapped store as the fragment's selected location and shows the
 * navigate button; InfoWindowCloseListener undoes the button state.
 */
package app.storemap;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.o2oshop.dotNet.CustomMapFragment;

public class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final CustomMapFragment fragment;

    public MarkerClickListener(CustomMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The button becomes clickable even when the marker has no entry in markerItems; in that
        // case it stays hidden.
        fragment.navigateButton.setClickable(true);
        MarkerItem cloudMarkerItem = fragment.markerItems.get(marker.getId());
        if (cloudMarkerItem != null) {
            fragment.selectedLocation = cloudMarkerItem.location;
            fragment.navigateButton.setVisibility(View.VISIBLE);
        }
        // Returning false keeps the map's default behaviour: the info window opens and the camera
        // centers on the marker.
        return false;
    }
}
