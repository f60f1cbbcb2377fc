package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup

/** The layout inflater of a list's parent view, for its rows. */
object LayoutInflaterHelper {
    /** [name] names the parent in the error thrown when it has no context. */
    @JvmStatic
    fun from(parent: ViewGroup, name: String): LayoutInflater =
        LayoutInflater.from(requireNotNull(parent.context) { "$name has no context" })
}
