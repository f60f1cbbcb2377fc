package com.torlanix.brivanor.v3.cardmanager

import android.view.View
import app.membercard.NavigateQuaneLorAction
import com.torlanix.data.model.brivanor.MembershipCardOperationType

/** "Forgot the card code": opens the forgotten-card recovery of the bind operation. */
class QuestionIconClickListener(private val fragment: MemberBindCardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val operation = fragment.viewModel.findCardOperation(MembershipCardOperationType.Binding) ?: return
        NavigateQuaneLorAction(fragment).invoke(operation.setting)
    }
}
