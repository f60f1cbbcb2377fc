package cms.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import item.CmsItem

/**
 * Sizes the rows of a CMS page on its six-span grid: each row takes its item's span size, and a
 * row the adapter does not hold takes the full width.
 */
class RelatedCategoryItem : GridLayoutManager.SpanSizeLookup() {
    var adapter: RecyclerView.Adapter<*>? = null

    override fun getSpanSize(position: Int): Int =
        (adapter as? CmsAdapter)?.data?.getOrNull(position)?.spanSize ?: CmsItem.FULL_SPAN
}
