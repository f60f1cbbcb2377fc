/*
 * Animates the camera to a bounding box that holds both the selected store and the user's current
 * location, with 50 px of padding.
 */
package app.storemap;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.torlanix.o2oshop.dotNet.CustomMapFragment;

public class ZoomToBoundsClickListener implements View.OnClickListener {
    public final CustomMapFragment fragment;
    public final GoogleMap map;

    public ZoomToBoundsClickListener(CustomMapFragment fragment, GoogleMap map) {
        this.fragment = fragment;
        this.map = map;
    }
    @Override
    public void onClick(View view) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // With nothing selected, the first location is used and kept as the selection; an empty
        // list throws here.
        if (fragment.selectedLocation == null) {
            fragment.selectedLocation = fragment.locations.get(0);
        }
        // This needs the selected location's latitude and longitude to be numeric strings.
        builder.include(new LatLng(Double.parseDouble(fragment.selectedLocation.getLatitude()),
                Double.parseDouble(fragment.selectedLocation.getLongitude())));
        builder.include(new LatLng(fragment.getMyLocation().latitude, fragment.getMyLocation().longitude));
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
