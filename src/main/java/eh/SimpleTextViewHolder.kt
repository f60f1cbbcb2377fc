/*
 * Shows the text of a SimpleTextItem in a row of a multi-type list, with an elevation of 1 on the
 * row; any other item type fails the cast in bind.
 */
package eh

import android.view.View
import android.widget.TextView
import com.torlanix.R
import androidx.core.view.ViewCompat
import sg.SimpleTextItem
import multitype.MultiTypeViewHolder

/** A plain line of text, such as the sale page number. */
class SimpleTextViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_simple_text_textview)

    init {
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(item: Any?, position: Int) {
        textView.text = (item as SimpleTextItem).text
    }
}
