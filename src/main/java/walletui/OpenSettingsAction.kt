package walletui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment

/** Opens the system screen where the user enrolls a fingerprint or face; older systems get the security settings. */
class OpenSettingsAction(private val fragment: Fragment) : () -> Unit {

    override fun invoke() {
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Settings.ACTION_BIOMETRIC_ENROLL
        } else {
            Settings.ACTION_SECURITY_SETTINGS
        }
        try {
            fragment.startActivity(Intent(action))
        } catch (e: ActivityNotFoundException) {
            fragment.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
