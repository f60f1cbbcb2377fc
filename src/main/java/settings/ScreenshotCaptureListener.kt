package settings

import com.torlanix.brivanor.BrivanorSettingFragment
import screenshot.ScreenshotObserver

/** Warns on the member data screen when a screenshot of it is taken. */
class ScreenshotCaptureListener(private val fragment: BrivanorSettingFragment) : ScreenshotObserver.Listener {
    override fun onScreenshotCaptured() {
        if (fragment.isAdded) {
            fragment.screenshotAlertHelper?.show()
        }
    }
}
