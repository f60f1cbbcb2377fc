package eh

import android.view.View
import androidx.core.view.ViewCompat
import sg.ProductFeatureHeaderEvent
import multitype.MultiTypeViewHolder

/** A section title, such as "Features" or "Specification". */
class ProductFeatureHeaderViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val titleView = addRowText(itemView, 15f, bold = true, horizontalPaddingDp = 16f, verticalPaddingDp = 10f)

    init {
        ViewCompat.setElevation(itemView, 1f)
    }

    override fun bind(item: Any?, position: Int) {
        titleView.text = (item as ProductFeatureHeaderEvent).text
    }
}
