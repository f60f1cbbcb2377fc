/*
 * Click handler for the order bottom sheet. With action type 0 it passes the clicked
 * OrderRadioButton's data to the sheet's orderSelectListener, if one is set, and closes the sheet;
 * any other type only closes it.
 */
package orderpopup

import android.view.View
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

internal class OrderClickListener(
    private val orderBottomSheetDialogFragment: OrderBottomSheetDialogFragment,
    private val orderActionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (orderActionType) {
            // 0: hand the clicked option to the listener, then close
            0 -> {
                orderBottomSheetDialogFragment.orderSelectListener?.onOrderSelected((view as OrderRadioButton).data)
                orderBottomSheetDialogFragment.dismiss()
            }
            else -> {
                orderBottomSheetDialogFragment.dismiss()
            }
        }
    }
}
