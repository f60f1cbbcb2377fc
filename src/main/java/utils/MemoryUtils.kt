package utils

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.AppControl

/**
 * Whether the device is short of memory: the system's own low-memory flag, or a trim or low-memory
 * signal the app received since it last came to the foreground.
 */
object MemoryUtils : ComponentCallbacks2 {
    private var trimmed = false

    @JvmStatic
    fun isLowMemory(): Boolean {
        val manager = AppControl.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.lowMemory || trimmed
    }

    @Suppress("DEPRECATION")
    override fun onTrimMemory(level: Int) {
        trimmed = level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {
        trimmed = true
    }
}
