/*
 * Sets up a store map once Google Maps hands over the GoogleMap. It stores the map on the
 * fragment, rebuilds an overlay holding a zoom-to-bounds icon and a navigate icon, and requests
 * location permission. It then places a marker for each location that has coordinates and frames
 * the camera. The fragment carries all shared state (map, overlay, navigate button, a marker
 * lookup keyed by marker id, the default and selected locations), and the listeners registered
 * here read that state later. Because those listeners use navigateButton directly, it must be
 * built before any marker tap or info-window close.
 */
package app.storemap;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.torlanix.MapViewTranslateYBehavior;
import com.torlanix.base.helper.PermissionHelper;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.o2oshop.dotNet.CustomMapFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.bootstrap.DrawableRes2;
import app.bootstrap.StringRes2;
import app.navigation2.Navigator;

import clicks.CallbackClickListener;

import device.LayoutInflaterProvider;

import permissions.PermissionState;

import snackbar.SnackbarStyler;

/**
 * Configure the GoogleMap when ready.
 */
public class MapReadyCallback implements OnMapReadyCallback {
    public final CustomMapFragment fragment;

    public MapReadyCallback(CustomMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first so fragment methods called later in this callback, and the listeners, see
        // the map.
        fragment.googleMap = googleMap;
        // Removes the overlay left by an earlier callback so icons are not stacked twice.
        if (fragment.mapContainer != null) {
            fragment.mapContainer.removeView(fragment.mapOverlay);
        }
        if (fragment.mapContainer != null) {
            // The position icon frames both the selected store and the user's location when
            // tapped.
            final ImageView imageViewPosition = new ImageView(fragment.getContext());
            imageViewPosition.setOnClickListener(new ZoomToBoundsClickListener(fragment, googleMap));
            imageViewPosition.setImageResource(DrawableRes2.icon_location_position);
            final ImageView imageNavigate = new ImageView(fragment.getContext());
            // The navigate icon reuses the fragment's listener and is saved as navigateButton,
            // which the marker and info-window listeners show and hide.
            imageNavigate.setOnClickListener(fragment.navigateClickListener);
            imageNavigate.setImageResource(DrawableRes2.icon_location_navigate);
            fragment.navigateButton = imageNavigate;
            LinearLayout rightBottomIconLayout = new LinearLayout(fragment.getContext());
            rightBottomIconLayout.setOrientation(LinearLayout.VERTICAL);
            CoordinatorLayout.LayoutParams f = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.MATCH_PARENT);
            f.setBehavior(new MapViewTranslateYBehavior());
            rightBottomIconLayout.setLayoutParams(f);
            // RIGHT|BOTTOM gravity puts the vertical column in the bottom-right corner, with the
            // position icon above the navigate icon.
            rightBottomIconLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, not dp: 30 from the right, then 25 below the position icon
            // and 40 below the navigate icon.
            iconLayoutParams.setMargins(0, 0, 30, 25);
            imageViewPosition.setLayoutParams(iconLayoutParams);
            LinearLayout.LayoutParams iconLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            iconLayoutParams2.setMargins(0, 0, 30, 40);
            fragment.navigateButton.setLayoutParams(iconLayoutParams2);
            rightBottomIconLayout.addView(imageViewPosition);
            rightBottomIconLayout.addView(fragment.navigateButton);
            // A fresh CoordinatorLayout filling the container holds the icon column. It is also
            // the anchor view for the permission snackbar below.
            fragment.mapOverlay = new CoordinatorLayout(fragment.getContext());
            fragment.mapOverlay.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            );
            fragment.mapOverlay.addView(rightBottomIconLayout);
            fragment.mapContainer.addView(fragment.mapOverlay);
            // With location services off, the position icon is hidden but still keeps its space.
            if (!LayoutInflaterProvider.isLocationServiceOn(fragment.getContext())) {
                imageViewPosition.setVisibility(View.INVISIBLE);
            }
        }

        // Permission is requested on every map-ready call, whether or not the overlay was built
        // above.
        fragment.permissionHelper.requestPermissions(fragment.requireActivity(), new PermissionHelper.Callback() {
            @Override
            public void onPermanentlyDenied() {
                // After a permanent denial, the app settings screen is opened with request code
                // 999.
                Navigator.openAppSettings(fragment.requireActivity(), 999);
            }

            @Override
            public void onShowRationale(@NonNull Function0<Unit> function0) {
                // The snackbar stays until dismissed, and its OK action passes function0 to
                // CallbackClickListener. It anchors on mapOverlay, so it relies on the overlay
                // built above.
                fragment.permissionSnackbar = Snackbar.make(fragment.mapOverlay, StringRes2.location_permission_snackbar_allow_position_info, Snackbar.LENGTH_INDEFINITE)
                        .setAction(fragment.getString(StringRes2.ok), new CallbackClickListener(function0, 10));
                SnackbarStyler.INSTANCE.apply(fragment.permissionSnackbar);
                fragment.permissionSnackbar.show();
            }

            // The settings hint and a plain denial do nothing, leaving the map as set up, without
            // location updates.
            @Override
            public void onShowSettingsHint(@NonNull Function0<Unit> function0) {
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onPermissionGranted(@NonNull PermissionState rationalePermission) {

                // A grant of either fine or coarse location starts location updates.
                if (rationalePermission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
                        rationalePermission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    fragment.locationHelper.startLocationUpdates();
                }
            }
        }, PermissionHelper.LOCATION_PERMISSIONS);


        // With no locations, nothing below runs: no zoom settings, no marker listeners, no camera
        // move.
        if (fragment.locations.size() > 0) {
            // Ends as the id of the last marker added. It stays empty if no location has
            // coordinates, and the lookup below then returns null.
            String idMarkerCurrent = "";

            if (googleMap != null) {

                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.setOnInfoWindowCloseListener(new InfoWindowCloseListener(fragment));
                googleMap.setOnMarkerClickListener(new MarkerClickListener(fragment));

                googleMap.setOnInfoWindowClickListener(new com.torlanix.o2oshop.dotNet.InfoWindowClickListener(fragment));

                // Latitude and longitude are strings parsed with Double.parseDouble; a non-numeric
                // value throws NumberFormatException and ends the loop.
                for (LocationListDataList location : fragment.locations) {
                    if (location.getLatitude() != null && location.getLongitude() != null) {
                        LatLng markerPosition = new LatLng(
                                Double.parseDouble(location.getLatitude()),
                                Double.parseDouble(location.getLongitude()));

                        Marker marker = googleMap.addMarker(new MarkerOptions()
                                .position(markerPosition)
                                .title(location.getName())
                                .snippet(location.getAddress()));

                        MarkerItem markerItem = new MarkerItem(marker, location);
                        // The listeners look markers up by id, so this map keeps each marker tied
                        // to its location.
                        fragment.markerItems.put(marker.getId(), markerItem);

                        idMarkerCurrent = marker.getId();

                        // The first marker placed becomes the default, and an existing default is
                        // never replaced.
                        if (fragment.defaultMarkerItem == null) {
                            fragment.defaultMarkerItem = markerItem;
                        }
                    }
                }

                // On a detail screen, the last marker placed opens its info window and the camera
                // centers on it at zoom 15.
                if (fragment.shopType == CustomMapFragment.ShopType.SHOP_TYPE_DETAIL) {
                    MarkerItem markerItem = fragment.markerItems.get(idMarkerCurrent);
                    // no marker exists when the location has no coordinates
                    if (markerItem != null) {
                        markerItem.marker.showInfoWindow();
                        fragment.moveCamera(googleMap, markerItem.marker.getPosition().latitude, markerItem.marker.getPosition().longitude, false, 15);
                    }
                }
            }

            // Runs even when googleMap is null.
            fragment.showMyLocation(fragment.getMyLocation(), googleMap);

            // zoomToShowAll runs only while hasMovedCamera is false, so a camera move the fragment
            // has already recorded keeps its framing.
            if (!fragment.hasMovedCamera) {
                fragment.zoomToShowAll(googleMap);
            }
        }
    }
}
