/*
 * Maps a tapped info window back to its store by looking up the marker's id in the map fragment's
 * markerItems, then opens the detail page with that store under "o2oStore".
 */
package com.torlanix.o2oshop.dotNet;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.storemap.MarkerItem;
import navigation.target.ContentFragmentNavigation;

/** A tap on a store's info window on the map opens that store's detail page. */
public class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    public final CustomMapFragment fragment;

    public InfoWindowClickListener(CustomMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        MarkerItem item = fragment.markerItems.get(marker.getId());
        // Markers not in markerItems are ignored, for example after onDestroyView cleared it.
        if (item == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("o2oStore", item.location);
        ContentFragmentNavigation navigation = ContentFragmentNavigation.create(O2OStoreDetailFragment.class);
        navigation.setArguments(args);
        // requireContext throws if the map fragment is no longer attached.
        navigation.navigate(fragment.requireContext());
    }
}
