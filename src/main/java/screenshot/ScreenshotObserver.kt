package screenshot

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.torlanix.base.helper.SecurityHelper

/**
 * Watches the picture library while started and reports each new screenshot to [listener]. Without
 * the permission to read pictures it asks [securityHelper] for it instead and stays off.
 */
class ScreenshotObserver(context: Context, private val listener: Listener, private val securityHelper: SecurityHelper?) {

    interface Listener {
        fun onScreenshotCaptured()
    }

    private val appContext = context.applicationContext
    private var registered = false
    // the library reports one new picture several times; each is told once
    private var lastReported: String? = null

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            val name = latestScreenshot() ?: return
            if (name != lastReported) {
                lastReported = name
                listener.onScreenshotCaptured()
            }
        }
    }

    fun start() {
        if (registered) return
        if (securityHelper != null && !securityHelper.canReadScreenshots(appContext)) {
            securityHelper.requestPermission()
            return
        }
        appContext.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
        registered = true
    }

    fun stop() {
        if (!registered) return
        appContext.contentResolver.unregisterContentObserver(observer)
        registered = false
    }

    /** The newest picture's path when it is a screenshot added in the last few seconds, else null. */
    private fun latestScreenshot(): String? {
        @Suppress("DEPRECATION")
        val pathColumn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, pathColumn, MediaStore.Images.Media.DATE_ADDED)
        return try {
            appContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                val name = cursor.getString(0).orEmpty()
                val path = cursor.getString(1).orEmpty()
                val addedSeconds = cursor.getLong(2)
                val recent = System.currentTimeMillis() / 1000 - addedSeconds <= RECENT_SECONDS
                if (recent && (name.contains("screenshot", true) || path.contains("screenshot", true))) path + name else null
            }
        } catch (e: SecurityException) {
            null
        }
    }

    private companion object {
        const val RECENT_SECONDS = 10L
    }
}
