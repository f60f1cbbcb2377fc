package viewhelpers

import android.view.View
import androidx.annotation.IdRes
import kotlin.properties.ReadOnlyProperty

/** The child view [id] of this view, looked up when first used. */
fun <V : View> View.bindViews(@IdRes id: Int): ReadOnlyProperty<View, V> {
    var found: V? = null
    return ReadOnlyProperty { _, property ->
        found ?: (findViewById<V>(id) ?: throw IllegalStateException("View ${property.name} not found")).also { found = it }
    }
}
