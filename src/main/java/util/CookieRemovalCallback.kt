package util

import android.util.Log
import android.webkit.ValueCallback

/**
 * Hears that the web views' cookies were cleared; the result only says whether any existed.
 */
object CookieRemovalCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        Log.d("CookieRemovalCallback", "cookies removed: $value")
    }
}
