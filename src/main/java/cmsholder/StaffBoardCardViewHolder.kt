package cmsholder

import android.widget.LinearLayout
import android.widget.TextView
import app.cms.holder.CmsHolderBase
import app.ui.click.DispatchingClickListener
import cms.view.CmsAdapter
import item.StaffBoardListItem
import staffboard.StaffBoardCardData

/** The post cards of the staff board module, one per post, by its title; a tap goes to [listener]. */
class StaffBoardCardViewHolder(
    private val view: LinearLayout,
    @JvmField val listener: CmsAdapter.StaffBoardCardClickHandler,
) : CmsHolderBase(view) {
    override fun bind(anyItem: Any) {
        view.removeAllViews()
        (anyItem as StaffBoardListItem).data.posts.forEach { post ->
            view.addView(TextView(view.context).apply {
                text = post.title
                setPadding(dp(16f), dp(8f), dp(16f), dp(8f))
                setOnClickListener(DispatchingClickListener(this@StaffBoardCardViewHolder, StaffBoardCardData(post.id.toString(), post.type.orEmpty())))
            })
        }
    }
}
