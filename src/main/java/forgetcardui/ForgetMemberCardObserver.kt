/*
 * One observer class serves several LiveData streams of the same fragment; the kind chosen at
 * construction decides how each value is cast and used. Kind 0 switches the send-code button on or
 * off from a LoadingState2, and every other kind shows the result popup.
 */
package forgetcardui

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.lifecycle.Observer
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import quanelor.LoadingState2
import quanelor.RelatedCategoryItem
import theme.ThemeManager

/**
 * The forgotten-card screen's reactions, by [kind]: 0 nothing is loading (the send-code button
 * becomes usable), 1 a step's result, 2 an error.
 */
class ForgetMemberCardObserver(
    private val fragment: ForgetMemberCardFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A kind-0 observer must only observe LoadingState2 values, since this cast throws
                // ClassCastException otherwise.
                val loading = value as LoadingState2
                // Returns quietly when the fragment has no view, e.g. a value that arrives before
                // the view exists or after it is destroyed.
                val button = fragment.view?.findViewById<TextView>(app.R.id.send_verify_code) ?: return
                if (!loading.isLoading) {
                    button.isEnabled = true
                    ThemeManager.getInstance().applyButtonTheme(button)
                    // The listener is set again on each idle value, and the cellphone is read at
                    // tap time, not when the listener is set.
                    button.setOnClickListener { fragment.forgetViewModel.sendVerifyCode(fragment.cellphone) }
                } else {
                    // While loading, the button is disabled and its background is dimmed, but only
                    // when that background is a GradientDrawable.
                    button.isEnabled = false
                    (button.background as? GradientDrawable)?.alpha = DISABLED_ALPHA
                }
            }
            else -> fragment.showResultPopup(value as RelatedCategoryItem)
        }
    }

    private companion object {
        /**
         * Alpha on the 0–255 scale, so 128 is about half opacity.
         */
        const val DISABLED_ALPHA = 128
    }
}
