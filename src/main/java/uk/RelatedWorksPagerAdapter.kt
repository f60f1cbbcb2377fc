/*
 * Shows a fixed list of prebuilt views as pager pages. Each view is added to the container when
 * the pager asks for that page and removed when the pager drops it.
 */
package uk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The pages of related works, each a row of work cards made beforehand. */
class RelatedWorksPagerAdapter(
    private val context: Context,
    private val pages: List<View>,
) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A view that an earlier container still holds is detached first, because adding a view
        // that already has a parent throws.
        val page = pages[position]
        (page.parent as? ViewGroup)?.removeView(page)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
