/*
 * Writes one applicable activity's label and name into its row of the product activity sheet.
 */
package product.activitydialog

import android.view.View
import android.widget.TextView
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.R
import multitype.MultiTypeViewHolder

/** One activity of the sheet: its kind (gift, coupon, promotion) and its name. */
class ProductActivityItemViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    private val labelView: TextView = itemView.findViewById(R.id.viewholder_product_activity_label_textview)
    private val nameView: TextView = itemView.findViewById(R.id.viewholder_product_activity_name_textview)

    override fun bind(data: Any?, position: Int) {
        // The cast throws on any other data, so only ProductApplicableActivityDetailModel rows may
        // reach this holder.
        val model = data as ProductApplicableActivityDetailModel
        labelView.text = model.label
        nameView.text = model.name
    }
}
