package announcement

import android.content.Context
import app.bootstrap.ShowAnnouncement
import com.torlanix.MainActivity
import com.torlanix.MainViewModel
import com.torlanix.graphql.api.AppAnnouncementQuery
import notice.AnnouncementChecker
import prefs.GlobalPreferences

/**
 * Walks the shop's announcements in order and hands the next one due to the view model. A plain
 * notice (201) shows until the user confirms it once; update and close-app announcements show on
 * every start while they run. The confirmed ids are kept under [KEY_ACTIONS].
 */
class AnnouncementDialog(
    val activity: MainActivity,
    val viewModel: MainViewModel,
    val callback: AnnouncementChecker.Listener?,
) {
    var announcements: List<AppAnnouncementQuery.AppAnnouncement> = emptyList()
        private set
    var current: AppAnnouncementQuery.AppAnnouncement? = null
        private set
    private var index = 0

    val context: Context get() = activity

    /** Picks the first announcement due from [start] on; the callback hears whether there is one. */
    fun setAnnouncements(list: List<AppAnnouncementQuery.AppAnnouncement>, start: Int) {
        announcements = list
        val now = System.currentTimeMillis()
        val confirmed = confirmedIds()
        var position = start
        val running = { item: AppAnnouncementQuery.AppAnnouncement ->
            (item.startDateTime == null || item.startDateTime <= now) && (item.endDateTime == null || now <= item.endDateTime)
        }
        while (position < list.size) {
            val item = list[position]
            val seen = item.code == CODE_NOTICE && item.id != null && item.id.toString() in confirmed
            if (running(item) && !seen && item.code != null) break
            position++
        }
        index = position
        // An update-required or close-app notice still to come holds back the start-up offers.
        viewModel.noticeBlocking = list.drop(position).any { running(it) && (it.code == 101 || it.code == 105) }
        current = list.getOrNull(position)
        val due = current
        if (due != null) {
            viewModel.pendingAnnouncement = ShowAnnouncement(due.code ?: 0, due.message ?: "")
        }
        callback?.onFlagChanged(due != null)
    }

    /** The user confirmed the shown notice: it is not shown again, and the next one comes. */
    fun confirmCurrent() {
        val item = current ?: return
        if (item.code == CODE_NOTICE && item.id != null) {
            val prefs = GlobalPreferences.getPreferences(activity)
            prefs.edit().putStringSet(KEY_ACTIONS, confirmedIds() + item.id.toString()).apply()
        }
        setAnnouncements(announcements, index + 1)
        viewModel.refresh()
    }

    private fun confirmedIds(): Set<String> =
        GlobalPreferences.getPreferences(activity).getStringSet(KEY_ACTIONS, null)?.toSet() ?: emptySet()

    companion object {
        const val KEY_ACTIONS = "com.announcementsharepreferences.actions"
        const val CODE_NOTICE = 201
    }
}
