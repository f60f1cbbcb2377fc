/*
 * Builds the hidden menu's entries once, when the factory is created. Each entry's action gathers
 * its text only when it is run and shows it in a plain alert dialog. The device entry reads the
 * package manager and Build. The server entry reads AppConfig and NyConfig.
 */
package hiddenmenu

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import config.AppConfig
import config.NyConfig

/**
 * The entries of the settings screen's hidden developer menu: each shows diagnostics of this
 * install in a dialog.
 */
class HiddenMenuFactory(private val activity: Activity) {

    /** One entry: its label and what it does. */
    class MenuAction(val label: String, val action: () -> Unit)

    /**
     * The list is fixed, but each lambda reads its values at tap time, so a dialog shows the
     * configuration current then.
     */
    val menuActions: List<MenuAction> = listOf(
        MenuAction("App & device") { showInfo("App & device", deviceInfo()) },
        MenuAction("Shop & servers") { showInfo("Shop & servers", serverInfo()) },
    )

    private fun deviceInfo(): String {
        // An unknown package gives an empty version; a null versionName would print as "null".
        val version = try {
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        return "App ${activity.packageName} $version" +
            "\nAndroid ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})" +
            "\n${Build.MANUFACTURER} ${Build.MODEL}"
    }

    private fun serverInfo(): String =
        "Shop ${AppConfig.INSTANCE.shopId} (${AppConfig.INSTANCE.shopCode}), ${AppConfig.INSTANCE.country}" +
            "\nAPI ${NyConfig.getApiServerHostName()}" +
            "\nAPI2 ${NyConfig.getApi2ServerHostName()}" +
            "\nCDN ${NyConfig.getCdnServerHostName()}" +
            "\nWeb ${NyConfig.getWebServerHostName()}" +
            "\nFeatures ${NyConfig.features().sorted().joinToString(",")}"

    private fun showInfo(title: String, text: String) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(text)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
