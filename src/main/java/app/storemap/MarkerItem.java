/*
 * Pairs a map marker with the store location it was created from, so listeners can go from a
 * marker id back to the store data.
 */
package app.storemap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.data.model.newo2o.LocationListDataList;

public class MarkerItem {
    public Marker marker;
    public LocationListDataList location;
    public MarkerItem(Marker marker, LocationListDataList location) {
        this.marker = marker;
        this.location = location;
    }

    /**
     * Builds a new LatLng from the marker's current position on each call.
     */
    public LatLng getLatLng() {
        return new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
    }
}
