package product.activitydialog

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import ui.multitype.ItemClickListener

/**
 * The list of every promotion, gift and e-coupon that applies to a product. A tap on a row goes
 * to the listener set by [setOnActivityClickListener].
 */
class ProductActivityDialogView(context: Context) : LinearLayout(context), ItemClickListener {

    /** Hears which activity of the list was tapped. */
    interface OnApplicableActivityClickListener {
        fun onApplicableActivityClick(activityDetailModel: ProductApplicableActivityDetailModel)
    }

    @JvmField
    val recyclerView: RecyclerView = RecyclerView(context)

    private var activityClickListener: OnApplicableActivityClickListener? = null

    init {
        orientation = VERTICAL
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setOnActivityClickListener(listener: OnApplicableActivityClickListener?) {
        activityClickListener = listener
    }

    override fun onClick(data: Any?, index: Int) {
        (data as? ProductApplicableActivityDetailModel)?.let { activityClickListener?.onApplicableActivityClick(it) }
    }
}
