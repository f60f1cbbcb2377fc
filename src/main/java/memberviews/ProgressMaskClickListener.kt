package memberviews

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.torlanix.brivanor.MemberzonChangePasswordFragment

/** Taps on the progress mask stay there while a change is sent; they only put the keyboard away. */
class ProgressMaskClickListener(private val fragment: MemberzonChangePasswordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = fragment.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
