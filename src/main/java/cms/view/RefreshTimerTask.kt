package cms.view

import java.util.TimerTask

/**
 * The once-a-second tick of a CMS page's countdowns: it hands the refresh of the visible rows to
 * the main thread.
 */
class RefreshTimerTask(private val view: CmsView) : TimerTask() {
    override fun run() {
        view.post(view.refreshRunnable)
    }
}
