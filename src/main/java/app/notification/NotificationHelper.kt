package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import pluginmodule.PluginModule

/** The app's diagnostic log of unexpected states, kept in the device log under one tag. */
class NotificationHelper private constructor(val context: Context) {

    /** Writes the given values as one log line. */
    fun log(values: List<String?>) {
        Log.w(TAG, values.joinToString(" | "))
    }

    /**
     * Posts a notification on the app's push channel; tapping it opens the link. The type and
     * extra go with the opening intent.
     */
    fun send(type: String?, title: String?, message: String?, link: String?, extra: String?) {
        val intent = if (link.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
        }
        intent.putExtra("com.torlanix.notification.type", type).putExtra("com.torlanix.notification.extra", extra)
        val id = (title + message + link).hashCode()
        val pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, PluginModule.CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
    }

    companion object {
        private const val TAG = "NotificationHelper"

        @Volatile
        private var instance: NotificationHelper? = null

        fun getInstance(context: Context): NotificationHelper =
            instance ?: synchronized(this) {
                instance ?: NotificationHelper(context.applicationContext ?: context).also { instance = it }
            }
    }
}
