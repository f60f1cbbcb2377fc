package com.torlanix.brivanor

import android.content.DialogInterface
import android.view.View

/** Closes the error of a failed member data save and lifts the loading cover, so the form can be corrected. */
class UpdateVipMemberErrorListener(private val fragment: BrivanorSettingFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.opencardLayout?.visibility = View.GONE
    }
}
