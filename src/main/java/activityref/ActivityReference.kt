package activityref

import android.app.Activity
import java.lang.ref.WeakReference

/** A reference to a screen that does not keep it alive after it closes. */
class ActivityReference(activity: Activity) {
    private val ref = WeakReference(activity)

    val activity: Activity? get() = ref.get()?.takeUnless { it.isFinishing || it.isDestroyed }
}
