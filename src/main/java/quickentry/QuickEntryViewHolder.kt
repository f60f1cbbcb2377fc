/*
 * Rebuilds a CmsColumnsView from a QuickEntryItem on each bind, with one vertical cell per entry:
 * its image loaded fit-to-centre and its title centred beneath. A tap resolves the entry's link
 * through the holder's adapter, logs it to analytics and opens it.
 */
package quickentry

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import analytics.AnalyticsTracker
import app.cms.holder.CmsHolderBase
import cms.view.CmsAdapter
import cms.view.CmsImageBinder
import com.torlanix.R
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import item.QuickEntryItem

/** The quick entries of a CMS page in rows: each an icon over its title, opening its link. */
class QuickEntryViewHolder(
    private val view: CmsColumnsView,
    @JvmField val listener: CmsAdapter.QuickEntryClickHandler,
) : CmsHolderBase(view) {
    override fun bind(anyItem: Any) {
        val entries = (anyItem as QuickEntryItem).data.items
        // A recycled holder still holds the last item's cells, so they are dropped before the new
        // ones are added.
        view.removeAllViews()
        // Rounds up, so 5 entries in 4 columns give (5 + 3) / 4 = 2 rows.
        view.rowCount = (entries.size + view.columnCount - 1) / view.columnCount
        entries.forEach { entry ->
            val icon = CmsImageView(view.context).apply { setPercentage(1.0) }
            CmsImageBinder().loadImage(view.context, icon, entry.imageUrl, ImageView.ScaleType.FIT_CENTER)
            view.addView(LinearLayout(view.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(icon)
                addView(TextView(context).apply { text = entry.title; gravity = Gravity.CENTER })
                setOnClickListener {
                    val adapter = listener.adapter
                    // The resolved link is both sent as the event's subject and opened, so the
                    // event reports the target that actually opens.
                    val subject = CmsAdapter.resolveLinkUrl(adapter, entry.linkUrl)
                    AnalyticsTracker.getInstance().sendEvent(
                        adapter.context.getString(R.string.fa_cms_quick_entry_a), entry.itemKey, entry.title, adapter.pageName, null, subject,
                    )
                    CmsAdapter.openLink(adapter, subject)
                }
            })
        }
    }
}
