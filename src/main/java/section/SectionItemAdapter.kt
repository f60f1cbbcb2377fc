package section

import android.view.View

/** Hands a tap on a section item to [onItemClick]. */
class SectionItemAdapter {
    var onItemClick: ((SectionItemWrapper) -> Unit)? = null

    fun bind(itemView: View, wrapper: SectionItemWrapper) {
        itemView.setOnClickListener(app.clicks.TaggedClickListener(this, wrapper))
    }
}
