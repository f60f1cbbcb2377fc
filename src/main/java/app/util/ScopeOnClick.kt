package app.util

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group

/**
 * Sets the click action of a view; for a constraint-layout Group, of every view the group holds.
 */
infix fun View.scopeOnClick(listener: View.OnClickListener) {
    if (this is Group) {
        val parent = parent as? ViewGroup ?: return
        referencedIds.forEach { id -> parent.findViewById<View>(id)?.setOnClickListener(listener) }
    } else {
        setOnClickListener(listener)
    }
}
