package wrapper

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Holds a fragment without keeping it alive after it is gone.
 */
class FragmentWrapper(fragment: Fragment) {
    private val reference = WeakReference(fragment)

    val fragment: Fragment?
        get() = reference.get()
}
