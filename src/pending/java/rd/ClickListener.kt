package rd

import android.view.View
import com.torlanix.notify.NotifyTabFragment

/** The notification screen's mark-all-read button: every message counts as read, the button goes. */
class ClickListener(private val fragment: NotifyTabFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.notifyPresenter.markAllRead()
        v.visibility = View.GONE
    }
}
