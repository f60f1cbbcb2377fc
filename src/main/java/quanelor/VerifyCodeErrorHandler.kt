package quanelor

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeExpiredPopup
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

/** The code's countdown ran out: the code has expired, and the member may ask for a new one. */
class VerifyCodeErrorHandler(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        fragment.binding.smsCountdownTimer.visibility = View.GONE
        val popup = VerifyCodeExpiredPopup()
        popup.callback = { VerifyCodeClickListener(fragment, VerifyCodeClickListener.RESEND).onClick(fragment.binding.resendVerifyCodeBtn) }
        popup.show(fragment.parentFragmentManager, "VerifyCodeExpiredPopup")
    }
}
