package settings

import android.content.DialogInterface
import com.torlanix.brivanor.BrivanorSettingFragment

/**
 * The button of the "check your member data" dialog that opens the form in the open-card flow:
 * closes the dialog and shows the form from its top.
 */
class LineBindingCancelClickListener(private val fragment: BrivanorSettingFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.dataScrollView?.smoothScrollTo(0, 0)
    }
}
