/*
 * Registers the notification channel that push messages are posted on, named after the app's
 * label, on Android 8.0 and later.
 */
package pluginmodule

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.AppControl
import module.ModuleApplication

/** Started last: opens the notification channel push messages are posted on. */
class PluginModule : ModuleApplication {
    fun start() {
        // Notification channels exist only from API 26, so older systems skip this step; creating
        // a channel that already exists is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = AppControl.context
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.applicationInfo.loadLabel(context.packageManager), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    companion object {
        const val CHANNEL_ID = "com.torlanix.notify"
    }
}
