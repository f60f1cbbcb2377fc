package fh

import android.view.View
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment

/** The brand filter sheet's buttons: 0 closes it, 1 clears the choices, 2 applies them and closes. */
class FilterClickListener(
    private val sheet: ProductBrandFilterBottomSheetDialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> sheet.dismiss()
            1 -> sheet.productFilterViewModel.onClearClick()
            else -> {
                sheet.productFilterViewModel.onApplyClick()
                sheet.dismiss()
            }
        }
    }
}
