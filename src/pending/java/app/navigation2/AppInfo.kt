package app.navigation2

import android.content.Context
import android.widget.Toast
import config.AppConfig
import main.AppGuidStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's version, the signed-in member's token, the device id, and small display helpers. */
object AppInfo {
    @JvmStatic
    fun getAppVersionName(): String = AppConfig.getVersionName()

    @JvmStatic
    fun getAppVersion(): String = getAppVersionName()

    @JvmStatic
    fun getAccessToken(): String? = AppConfig.INSTANCE.getMemberToken()

    /** The install's device GUID. */
    @JvmStatic
    fun getIdentifier(): String = AppGuidStore().getGuid()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** An image address without its scheme ("//host/path"), for the caller to put one in front. */
    @JvmStatic
    fun normalizeUrl(url: String?): String {
        val address = url?.trim() ?: return ""
        val withoutScheme = if (address.contains("://")) address.substringAfter(":") else address
        return if (withoutScheme.startsWith("//")) withoutScheme else "//" + withoutScheme.removePrefix("/")
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(context: Context?, message: CharSequence?) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
