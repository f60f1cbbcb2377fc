package com.torlanix.event

import android.view.View
import com.torlanix.data.model.brivanor.VipMemberItemCommon

/** A drop-down field of the member data form was tapped: its field and its view. */
class BrivanorSettingShowDialogEvent(private val info: VipMemberItemCommon, private val view: View) {
    fun getInfo(): VipMemberItemCommon = info
    fun getView(): View = view
}
