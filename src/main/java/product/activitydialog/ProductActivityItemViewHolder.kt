package product.activitydialog

import android.view.View
import android.widget.TextView
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import eh.addRowText
import multitype.MultiTypeViewHolder

/** One activity of the sheet: its kind (gift, coupon, promotion) and its name. */
class ProductActivityItemViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val labelView: TextView = addRowText(itemView, 12f, bold = true, horizontalPaddingDp = 16f, verticalPaddingDp = 6f)
    private val nameView: TextView = addRowText(itemView, 14f, bold = false, horizontalPaddingDp = 16f, verticalPaddingDp = 4f)

    override fun bind(data: Any?, position: Int) {
        val model = data as ProductApplicableActivityDetailModel
        labelView.text = model.label
        nameView.text = model.name
    }
}
