package location

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * The "enable now" button of the location services notice: opens the device's location settings.
 * The page checks the location again when the settings screen returns (request 998). [type]
 * tells which notice the button belongs to (2: the referee list's).
 */
class EnableLocationListener(
    private val fragment: LocationRefereeListFragment,
    private val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (!fragment.isAdded) return
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        fragment.startActivityForResult(intent, REQUEST_LOCATION_SETTINGS)
    }

    private companion object {
        const val REQUEST_LOCATION_SETTINGS = 998
    }
}
