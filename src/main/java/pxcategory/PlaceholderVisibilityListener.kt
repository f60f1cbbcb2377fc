package pxcategory

import android.view.View

/** Shows the placeholder under the sub-category row only while the row is expanded. */
class PlaceholderVisibilityListener(private val placeholder: View) : (Boolean) -> Unit {

    override fun invoke(isExpand: Boolean) {
        placeholder.visibility = if (isExpand) View.VISIBLE else View.GONE
    }
}
