package com.torlanix.brivanor

import android.content.DialogInterface

/**
 * Closes the error of a failed location-VIP registration; the form stays open (its loading cover
 * is already gone) so the member can correct it.
 */
class RegisterVipMemberErrorListener(private val fragment: BrivanorSettingFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.opencardLayout?.visibility = android.view.View.GONE
    }
}
