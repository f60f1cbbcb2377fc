/*
 * Sorts store records with the platform's Location.distanceBetween, measuring from an origin that
 * each new comparator copies from a shared static default coordinate. Callers may overwrite the
 * public origin after construction. compare casts both arguments to LocationListDataList, so any
 * other element type fails with ClassCastException.
 */
package app.clicks;

import android.location.Location;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.Comparator;

public class StoreDistanceComparator
        implements Comparator
{

    public static final Coordinates defaultLocation = new Coordinates();

    public Coordinates origin;

    static {
        StoreDistanceComparator.defaultLocation.latitude = 25.038141;
        StoreDistanceComparator.defaultLocation.longitude = 121.550246;
    }


    public StoreDistanceComparator() {
        final Coordinates theOrigin = StoreDistanceComparator.defaultLocation;
        final double lat = theOrigin.latitude;
        final double lon = theOrigin.longitude;
        // origin has no initializer, so it is null here and a fresh Coordinates is made. Copying
        // the values rather than sharing the object keeps the static defaultLocation from being
        // changed through origin.
        if (origin == null) {
            origin = new Coordinates();
        }
        origin.latitude = lat;
        origin.longitude = lon;
    }

    public final boolean isEmptyResult(float[] results) {
        return results.length == 0;
    }

    public final float[] computeDistances(LocationListDataList aStore) {
        // A null or non-numeric latitude or longitude string throws from parseDouble, which aborts
        // the whole sort.
        double lat1 = Double.parseDouble(aStore.getLatitude());
        double lon1 = Double.parseDouble(aStore.getLongitude());
        double lat2 = origin.latitude;
        double lon2 = origin.longitude;
        // distanceBetween writes the distance in meters to index 0 and bearings to indexes 1 and
        // 2, and only index 0 is compared.
        float[] results = new float[3];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results;
    }


    // Domestic stores come first, the rest is ordered by distance to the origin.
    @Override
    public int compare(Object aOlhs, Object aOrhs) {
        LocationListDataList lhs = (LocationListDataList) aOlhs;
        LocationListDataList rhs = (LocationListDataList) aOrhs;

        // Only the flag values 1 and 0 decide the order here. Two equal flags, or any other value
        // such as 2, fall through to distance.
        if (lhs.getDomestic() == 1 && rhs.getDomestic() == 0) {
            return -1;
        }
        if (lhs.getDomestic() == 0 && rhs.getDomestic() == 1) {
            return 1;
        }

        float[] lhsDistance = computeDistances(lhs);
        float[] rhsDistance = computeDistances(rhs);
        if (this.isEmptyResult(lhsDistance) && this.isEmptyResult(rhsDistance)) {
            return 0;
        } else if (this.isEmptyResult(lhsDistance) && !this.isEmptyResult(rhsDistance)) {
            return -1;
        } else if (!this.isEmptyResult(lhsDistance) && this.isEmptyResult(rhsDistance)) {
            return 1;
        } else {
            // Float.compare puts the nearer store first, for example 120.5 m before 980.0 m.
            return Float.compare(lhsDistance[0], rhsDistance[0]);
        }
    }

    public static class Coordinates {
        public double latitude;
        public double longitude;
    }


}
