package referee

import android.location.Location
import com.torlanix.data.model.referee.RefereeLocationListInfo

/** Orders stores by their distance from the given point, nearest first. */
class LocationDistanceComparator(
    private val latitude: Double,
    private val longitude: Double,
) : Comparator<RefereeLocationListInfo> {

    override fun compare(a: RefereeLocationListInfo, b: RefereeLocationListInfo): Int =
        distanceTo(a).compareTo(distanceTo(b))

    /** A store whose coordinates don't parse counts as farthest. */
    private fun distanceTo(info: RefereeLocationListInfo): Float {
        val lat = info.Latitude?.toDoubleOrNull() ?: return Float.MAX_VALUE
        val lng = info.Longitude?.toDoubleOrNull() ?: return Float.MAX_VALUE
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, lat, lng, result)
        return result[0]
    }
}
