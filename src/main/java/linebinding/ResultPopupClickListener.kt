package linebinding

import android.view.View
import com.torlanix.brivanor.linebind.LineBindingResultPopup

/** The LINE binding result popup's buttons, by [button]: 0 positive, 1 negative, 2 close. */
class ResultPopupClickListener(private val popup: LineBindingResultPopup, private val button: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
        when (button) {
            0 -> popup.onPositiveClick?.invoke()
            1 -> popup.onNegativeClick?.invoke()
        }
    }
}
