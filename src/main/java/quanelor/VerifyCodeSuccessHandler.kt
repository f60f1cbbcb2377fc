package quanelor

import app.bootstrap.StringRes2
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

/** A tick of the code's countdown: how long until another code can be asked for. */
class VerifyCodeSuccessHandler(private val fragment: VerifyCodeFragment) : (Long) -> Unit {
    override fun invoke(secondsLeft: Long) {
        if (!fragment.isAdded) return
        fragment.binding.smsCountdownTimer.text = fragment.getString(
            StringRes2.forget_member_card_verify_code_still_not_receive_count_down,
            secondsLeft.toString(),
        )
    }
}
