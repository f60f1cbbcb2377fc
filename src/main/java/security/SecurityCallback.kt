package security

import com.torlanix.base.helper.SecurityHelper
import com.torlanix.brivanor.BrivanorSettingFragment

/** Asks for the permission screenshot detection needs, from the member data screen. */
class SecurityCallback(private val fragment: BrivanorSettingFragment) : SecurityHelper.Callback {

    override fun onRequestPermission(permission: String) {
        // A detached screen cannot ask; detection simply stays off until the next start.
        if (fragment.isAdded) {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(arrayOf(permission), REQUEST_READ_IMAGES)
        }
    }

    companion object {
        const val REQUEST_READ_IMAGES = 0x5C
    }
}
