package security

import android.content.Context
import android.provider.Settings
import java.io.File

/** Looks for a su binary (rooted) and for USB debugging switched on. */
class SecurityChecker(private val context: Context) {
    fun check(): SecurityCheckResult = SecurityCheckResult(SU_PATHS.any { File(it).exists() }, isUsbDebugging())

    private fun isUsbDebugging(): Boolean = Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    companion object {
        private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
    }
}
