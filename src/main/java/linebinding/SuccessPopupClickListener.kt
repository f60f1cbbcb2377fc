package linebinding

import android.view.View
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup

/** The LINE binding success popup's buttons, by [button]: 0 positive, 1 close; both close it. */
class SuccessPopupClickListener(private val popup: LineBindingSuccessPopup, private val button: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
    }
}
