package announce

import com.torlanix.MainActivity
import com.torlanix.base.helper.ContextHelper
import util.UpdateCallback

/**
 * The update announcements' answer when the store cannot be used (an app not installed from Google
 * Play): the main screen goes on with its next dialog, while its screen is still open.
 */
class AnnouncementHandler(private val activity: MainActivity, private val contextHelper: ContextHelper) : UpdateCallback {
    override fun onContinue() {
        if (contextHelper.context != null) {
            activity.viewModel.proceed()
        }
    }
}
