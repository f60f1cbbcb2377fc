package product.activitydialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet listing a product's applicable activities; the chosen one goes to
 * [callback].
 */
class ProductActivityDialog(context: Context) : BottomSheetDialog(context) {

    @JvmField
    var callback: ProductActivityDialogView.OnApplicableActivityClickListener? = null
}
