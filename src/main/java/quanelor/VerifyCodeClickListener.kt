package quanelor

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

/**
 * The buttons of the verification code screen, by [action]: [NEXT] checks the typed code,
 * [NOT_RECEIVED] shows the other ways to get a code, [RESEND] sends it again by SMS and [VOICE]
 * offers a voice call.
 */
class VerifyCodeClickListener(private val fragment: VerifyCodeFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = fragment.binding
        when (action) {
            NEXT -> {
                val code = binding.verifyCodeField.text.toString().trim()
                if (code.isEmpty()) {
                    binding.verifyCodeFieldWarning.visibility = View.VISIBLE
                    binding.verifyCodeFieldWarning.setText(app.R.string.verify_code_incorrect)
                } else {
                    fragment.verifyCodeViewModel.verify(code)
                }
            }
            NOT_RECEIVED -> binding.moreVerifyCodeActionLayout.visibility = View.VISIBLE
            RESEND -> {
                fragment.verifyCodeType = VerifyCodeFragment.VerifyCodeType.SMS
                fragment.verifyCodeViewModel.sendCode(byVoice = false)
                fragment.startResendCountDown()
            }
            VOICE -> fragment.showVoiceDialog()
        }
    }

    companion object {
        const val NEXT = 0
        const val NOT_RECEIVED = 1
        const val RESEND = 2
        const val VOICE = 3
    }
}
