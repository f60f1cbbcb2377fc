package cms.view

import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollEventHelper

/**
 * Passes the scrolling of a CMS page's list on to the listener its host set on the page.
 */
class LineBindingEntryClickListener(
    private val cmsView: CmsView,
    @Suppress("UNUSED_PARAMETER") recyclerView: RecyclerView,
) : ScrollEventHelper.Listener {
    override fun onScrolled(dy: Int) {
        cmsView.scrollListener?.onScrolled(dy)
    }
}
