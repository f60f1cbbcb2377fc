package viewfinder

import android.app.Activity
import android.view.View

/**
 * Child views looked up by id on first use, for `by` properties of views and view holders. A
 * missing view throws when the property is first read.
 */
object ViewFinder {

    fun <T : View> find(root: View, id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        root.findViewById<T>(id)
            ?: throw IllegalStateException("View ${root.resources.getResourceName(id)} not found")
    }

    fun <T : View> bind(root: View, id: Int): Lazy<T> = find(root, id)

    fun <T : View> bindView(root: View, id: Int): Lazy<T> = find(root, id)

    /** A view of the activity's content, looked up on first use (after setContentView). */
    fun <T : View> bind(activity: Activity, id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        activity.findViewById<T>(id)
            ?: throw IllegalStateException("View ${activity.resources.getResourceName(id)} not found")
    }
}
