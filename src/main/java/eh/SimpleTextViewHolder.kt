package eh

import android.view.View
import androidx.core.view.ViewCompat
import sg.SimpleTextItem
import multitype.MultiTypeViewHolder

/** A plain line of text, such as the sale page number. */
class SimpleTextViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val textView = addRowText(itemView, 14f, bold = false, horizontalPaddingDp = 16f, verticalPaddingDp = 4f)

    init {
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(item: Any?, position: Int) {
        textView.text = (item as SimpleTextItem).text
    }
}
