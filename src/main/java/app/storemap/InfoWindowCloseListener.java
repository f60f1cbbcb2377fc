/*
 * Hides the map fragment's navigate button and makes it unclickable whenever a marker's info
 * window closes; MarkerClickListener turns the button back on.
 */
package app.storemap;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torlanix.o2oshop.dotNet.CustomMapFragment;

public class InfoWindowCloseListener implements GoogleMap.OnInfoWindowCloseListener {
    public final CustomMapFragment fragment;

    public InfoWindowCloseListener(CustomMapFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onInfoWindowClose(Marker marker) {
        // INVISIBLE keeps the button's space in the layout, so the position icon above it does not
        // shift.
        fragment.navigateButton.setVisibility(View.INVISIBLE);
        fragment.navigateButton.setClickable(false);
    }
}
