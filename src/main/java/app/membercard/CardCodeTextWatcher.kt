/*
 * Clears the card code field's warning once the typed text reaches the required length, restoring
 * the normal field background.
 */
package app.membercard

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import core.R

class CardCodeTextWatcher(private val inputHolder: CodeInputHolder, private val fragment: MemberBindCardFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // maxLength is held as a string; if it doesn't parse as an integer the watcher does
        // nothing.
        val maxLength = inputHolder.maxLength.toIntOrNull() ?: return
        if (s.toString().length == maxLength) {
            fragment.binding.apply {
                // With maxLength "10", only text of exactly 10 characters typed while the warning
                // shows resets it.
                if (cardCodeFieldWarning.isVisible) {
                    cardCodeFieldWarning.isVisible = false
                    memberCardCodeField.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_member_card_code_field)
                }
            }
        }
    }
}
