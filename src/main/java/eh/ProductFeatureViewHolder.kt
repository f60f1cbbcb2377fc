package eh

import android.view.View
import androidx.core.view.ViewCompat
import sg.ProductFeatureEvent
import multitype.MultiTypeViewHolder

/** One bulleted line, such as a product feature or a selling point. */
class ProductFeatureViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val textView = addRowText(itemView, 14f, bold = false, horizontalPaddingDp = 16f, verticalPaddingDp = 4f)

    init {
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(item: Any?, position: Int) {
        textView.text = "\u2022 " + (item as ProductFeatureEvent).text
    }
}
