package permission

import androidx.fragment.app.Fragment

/** Asks for runtime permissions on behalf of [fragment], so the answer comes back to it. */
class FragmentPermissionRequest(val fragment: Fragment) {

    fun request(permissions: Array<String>, requestCode: Int) {
        @Suppress("DEPRECATION")
        fragment.requestPermissions(permissions, requestCode)
    }

    fun shouldShowRationale(permission: String): Boolean =
        fragment.shouldShowRequestPermissionRationale(permission)
}
