/*
 * Handles a tap on one of an AvatarPicker's photo dialog options. It dismisses the dialog, then
 * reports Delete for option 0, Camera for 1 and Gallery for any other value through
 * owner.onMemberCardClick when that callback is set.
 */
package app.brivanor.ui

import android.view.View
import android.app.Dialog
import com.torlanix.brivanor.v3.MemberCardEvent

class PhotoOptionClickListener(
    val dialog: Dialog,
    val owner: AvatarPicker,
    val option: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (option) {
            0 -> {
                dialog.dismiss()
                owner.onMemberCardClick?.invoke(MemberCardEvent.Delete)
            }

            1 -> {
                dialog.dismiss()
                owner.onMemberCardClick?.invoke(MemberCardEvent.Camera)
            }

            else -> {
                dialog.dismiss()
                owner.onMemberCardClick?.invoke(MemberCardEvent.Gallery)
            }
        }
    }
}
