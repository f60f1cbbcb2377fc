/*
 * One observer class serves five of the screen's LiveData streams, each registered with its own
 * kind. The value means something different for each kind: a result enum, a Boolean, a
 * RelatedCategoryItem or a string resource id. Every branch reads the fragment's binding when the
 * value arrives.
 */
package quanelor

import android.view.View
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/**
 * The verification code screen's reactions, by [kind]: 0 a code was sent (or the daily limit
 * reached), 1 the code was accepted, 2 an error, 3 the code was refused, 4 loading.
 */
class VerifyCodeObserver(private val fragment: VerifyCodeFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            // Only the daily-limit result acts here. verifyCodeType tells which way was just used,
            // so the other way stays open.
            0 -> if (value == ForgetMemberCardViewModel.VerifyCodeResult.OverVerifyCodeLimit) {
                // No more codes today by the way that was just used.
                if (fragment.verifyCodeType == VerifyCodeFragment.VerifyCodeType.SMS) fragment.canResend = false
                else fragment.canVerifyByVoice = false
                fragment.showIfBothHidden()
            }
            1 -> if (value == true) {
                // Fetched from the activity, so the view model reached is the one scoped to the
                // activity, not one of the fragment's own.
                ViewModelProvider(fragment.requireActivity())[ForgetMemberCardViewModel::class.java].onVerified()
            }
            2 -> {
                val popup = NormalCustomPopup()
                popup.arguments = Bundle().apply {
                    // A value that is not a RelatedCategoryItem, or one with a null message, shows
                    // the generic system-busy text.
                    putString("arg_message", (value as? RelatedCategoryItem)?.message
                        ?: fragment.getString(app.R.string.alert_system_busy))
                }
                popup.onPositiveAction = { popup.dismiss() }
                popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
            }
            3 -> {
                // The value is a string resource id; null hides the warning.
                val reason = value as Int?
                if (reason == null) {
                    binding.verifyCodeFieldWarning.visibility = View.GONE
                } else {
                    binding.verifyCodeFieldWarning.visibility = View.VISIBLE
                    binding.verifyCodeFieldWarning.setText(reason)
                }
            }
            else -> binding.progressbar.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
