package util

import android.view.View

/** Looks the view up under [itemView] on first use. */
fun <T : View> findLazy(itemView: View, id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    itemView.findViewById<T>(id)
}
