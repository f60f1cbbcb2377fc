package wk

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import image.ImageLoader
import staffboard.ui.StaffBoardListener
import z6.StaffBoardItem

/**
 * One page of related works: up to three cards side by side, each a picture over a title. A tap
 * on a card goes to the listener.
 */
class RelatedWorkItemView(context: Context) : LinearLayout(context) {

    private var listener: StaffBoardListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setItemClickListener(listener: StaffBoardListener) {
        this.listener = listener
    }

    /** Shows [works]; [isRelatedWorks] (works related to another) shows their titles under them. */
    fun bind(works: List<StaffBoardItem>, isRelatedWorks: Boolean) {
        removeAllViews()
        val density = resources.displayMetrics.density
        val margin = (4 * density).toInt()
        works.forEach { work ->
            val card = LinearLayout(context).apply {
                orientation = VERTICAL
                setOnClickListener { listener?.onRelatedWorkClick(work) }
            }
            val picture = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            card.addView(picture, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * density).toInt()))
            ImageLoader.with(context).load(work.imageUrl, picture)
            if (isRelatedWorks) {
                card.addView(TextView(context).apply {
                    text = work.title.orEmpty()
                    maxLines = 2
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                })
            }
            addView(card, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(margin, margin, margin, margin) })
        }
        // A short last page keeps the card width of a full one.
        repeat(CARDS_PER_PAGE - works.size) {
            addView(android.view.View(context), LayoutParams(0, 0, 1f))
        }
    }

    private companion object {
        const val CARDS_PER_PAGE = 3
    }
}
