package arguments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Gives a dialog fragment its two text arguments (e.g. title and message). */
object ArgumentsHelper {
    @JvmStatic
    fun put(key1: String, value1: String?, key2: String, value2: String?, fragment: Fragment) {
        fragment.arguments = bundleOf(key1 to value1, key2 to value2)
    }

    @JvmStatic
    fun setArguments(key1: String, value1: String?, key2: String, value2: String?, fragment: Fragment) =
        put(key1, value1, key2, value2, fragment)
}
