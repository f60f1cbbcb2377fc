package provider

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/** Gives helpers the activity they work for without keeping it alive. */
class ActivityProvider(activity: FragmentActivity) {
    private val reference = WeakReference(activity)

    val activity: FragmentActivity?
        get() = reference.get()
}
