/*
 * Shows the hot keywords row as tappable tags in a stacking layout, and rebuilds every tag on each
 * bind.
 */
package search.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.R
import com.torlanix.ui.StackLayout
import m4.DensityUtils
import search.adapter.SearchAdapter
import search.model.SearchItem

/** The hot keywords, one tag each; a tap searches for that keyword. */
class SearchHotSuggestViewHolder(
    itemView: View,
    private val listener: SearchAdapter.OnSearchActionListener?,
) : SearchViewHolderBase(itemView) {
    private val tags: StackLayout = itemView.findViewById(R.id.search_hotsuggest_view)

    /**
     * Data that is not a list shows no tags, and entries that are not strings are skipped.
     */
    override fun bind(item: SearchItem<*>, position: Int) {
        // A recycled holder still holds its old tags, so they are removed before the new ones are
        // added.
        tags.removeAllViews()
        val context = itemView.context
        // Each tag gets 8 dp of horizontal padding and 4 dp of vertical padding, converted to
        // pixels for this screen.
        val padding = DensityUtils.dpToPx(8f, context.resources.displayMetrics)
        (item.data as? List<*>)?.filterIsInstance<String>()?.forEach { keyword ->
            val tag = TextView(context).apply {
                layoutParams = StackLayout.StackLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                text = keyword
                setPadding(padding, padding / 2, padding, padding / 2)
                // Each tag's click captures its own keyword. With no listener, a tap does nothing.
                setOnClickListener { listener?.onKeywordClick(keyword) }
            }
            tags.addView(tag)
        }
    }
}
