package v3

import android.view.View
import androidx.annotation.IdRes

/** The child view [id] of this view, looked up on first use (after the layout is inflated). */
fun <T : View> View.lazyFind(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id) ?: throw IllegalStateException("No view with id ${resources.getResourceName(id)}")
}

/** The child view [id] of [view], looked up on first use. */
@JvmName("lazyFindIn")
fun <T : View> lazyFind(view: View, @IdRes id: Int): Lazy<T> = view.lazyFind(id)
