package com.torlanix.o2oshop.dotNet;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.torlanix.base.helper.NyLocationManagerV2;
import com.torlanix.base.helper.PermissionHelper;
import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;
import java.util.HashMap;

import app.storemap.MapReadyCallback;
import app.storemap.MarkerItem;
import permission.FragmentPermissionRequest;

/**
 * The shop's stores on a map: a marker for each store of a store list, or the one store of a
 * store's detail page, with the member's own position. A button frames the picked store and the
 * member; another starts navigation to the picked store. {@link MapReadyCallback} sets the map up
 * once it is ready; the marker listeners pick the store.
 */
public class CustomMapFragment extends ActionBarFragment {

    /** What the map was opened for; callers pass its name or its description as "shopType". */
    public enum ShopType {
        SHOP_TYPE_LIST("list"),
        SHOP_TYPE_DETAIL("detail");

        public final String description;

        ShopType(String description) {
            this.description = description;
        }

        static ShopType from(@Nullable String value) {
            for (ShopType type : values()) {
                if (type.name().equals(value) || type.description.equals(value)) {
                    return type;
                }
            }
            return SHOP_TYPE_LIST;
        }
    }

    private static final int CAMERA_PADDING = 50;
    private static final int STORE_ZOOM = 15;

    public GoogleMap googleMap;
    public FrameLayout mapContainer;
    public CoordinatorLayout mapOverlay;
    public ImageView navigateButton;
    public Snackbar permissionSnackbar;
    public PermissionHelper permissionHelper;
    public NyLocationManagerV2 locationHelper;
    public ArrayList<LocationListDataList> locations = new ArrayList<>();
    public final HashMap<String, MarkerItem> markerItems = new HashMap<>();
    public MarkerItem defaultMarkerItem;
    public LocationListDataList selectedLocation;
    public ShopType shopType = ShopType.SHOP_TYPE_LIST;
    public boolean hasMovedCamera;

    /** Navigation to the picked store, or to the first store placed when none is picked. */
    public final View.OnClickListener navigateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LocationListDataList target = selectedLocation != null ? selectedLocation
                    : defaultMarkerItem != null ? defaultMarkerItem.location : null;
            if (target == null || target.getLatitude() == null || target.getLongitude() == null) {
                return;
            }
            Uri uri = Uri.parse("geo:0,0?q=" + target.getLatitude() + "," + target.getLongitude()
                    + "(" + Uri.encode(target.getName() == null ? "" : target.getName()) + ")");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No map app on the device.
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<LocationListDataList> list = args.getParcelableArrayList("com.torlanix.o2oshop.shopList");
            if (list != null) {
                locations = list;
            }
            shopType = ShopType.from(args.getString("shopType"));
        }
        permissionHelper = new PermissionHelper(new FragmentPermissionRequest(this));
        // Each fix shows the member on the map once the map is there.
        locationHelper = new NyLocationManagerV2(permissionHelper, location -> {
            if (googleMap != null) {
                showMyLocation(getMyLocation(), googleMap);
            }
        }, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapContainer = new FrameLayout(inflater.getContext());
        FrameLayout mapHolder = new FrameLayout(inflater.getContext());
        mapHolder.setId(View.generateViewId());
        mapContainer.addView(mapHolder, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(mapHolder.getId(), mapFragment).commitNow();
        mapFragment.getMapAsync(new MapReadyCallback(this));
        return mapContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shopType == ShopType.SHOP_TYPE_DETAIL && !locations.isEmpty()) {
            setActionBarTitle(locations.get(0).getName());
        }
        locationHelper.startUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        locationHelper.stopUpdates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (permissionSnackbar != null) {
            permissionSnackbar.dismiss();
            permissionSnackbar = null;
        }
        googleMap = null;
        markerItems.clear();
        defaultMarkerItem = null;
    }

    /** The member's latest position (0,0 before the first fix). */
    public LatLng getMyLocation() {
        Location location = locationHelper.getLocation();
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Shows the member's position on the map (the map's own location dot, without its button:
     * the position button frames the store and the member) once location is allowed.
     */
    public void showMyLocation(LatLng myLocation, GoogleMap map) {
        if (map == null || myLocation == null || getContext() == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    public void moveCamera(GoogleMap map, double latitude, double longitude, boolean animate, int zoom) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
        hasMovedCamera = true;
    }

    /** Frames every store marker; a single store is shown close up. */
    public void zoomToShowAll(GoogleMap map) {
        if (markerItems.isEmpty()) {
            return;
        }
        if (markerItems.size() == 1) {
            LatLng position = markerItems.values().iterator().next().getLatLng();
            moveCamera(map, position.latitude, position.longitude, false, STORE_ZOOM);
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MarkerItem item : markerItems.values()) {
            builder.include(item.getLatLng());
        }
        LatLngBounds bounds = builder.build();
        // Bounds need the map's size, which it has once it is laid out.
        map.setOnMapLoadedCallback(() -> map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, CAMERA_PADDING)));
    }
}
