package security

import androidx.fragment.app.Fragment
import com.torlanix.base.helper.SecurityHelper

/** Asks for the permission the member data screen's screenshot guard needs, through the screen. */
class SecurityCallback(private val fragment: Fragment) : SecurityHelper.Callback {
    override fun onRequestPermission(permission: String) {
        @Suppress("DEPRECATION")
        fragment.requestPermissions(arrayOf(permission), REQUEST_READ_IMAGES)
    }

    companion object {
        const val REQUEST_READ_IMAGES = 51
    }
}
