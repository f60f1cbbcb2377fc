package product.activitydialog

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/** Closes the activity sheet and hands the chosen activity to the sheet's callback. */
class ActivityClickListener(private val dialog: ProductActivityDialog) :
    ProductActivityDialogView.OnApplicableActivityClickListener {

    override fun onApplicableActivityClick(activityDetailModel: ProductApplicableActivityDetailModel) {
        dialog.dismiss()
        dialog.callback?.onApplicableActivityClick(activityDetailModel)
    }
}
