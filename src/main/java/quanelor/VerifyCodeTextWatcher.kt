/*
 * Hides the field's warning on every edit, even one that empties the field; the empty check runs
 * again only when next is tapped.
 */
package quanelor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

/** Typing a new code clears the warning about the last one. */
class VerifyCodeTextWatcher(private val fragment: VerifyCodeFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.binding.verifyCodeFieldWarning.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
