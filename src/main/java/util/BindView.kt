package util

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/** The child view [id] of this view, looked up on first use (after the layout is inflated). */
fun <V : View> View.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<V>(id) ?: throw IllegalStateException("No view with id ${resources.getResourceName(id)}")
}

/** The view [id] of this activity's content, looked up on first use (after setContentView). */
fun <V : View> Activity.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<V>(id) ?: throw IllegalStateException("No view with id ${resources.getResourceName(id)}")
}
