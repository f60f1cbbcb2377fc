package announcement

import android.content.Context
import com.torlanix.MainActivity
import com.torlanix.MainViewModel
import member.LoginRecord
import member.MemberManager
import notice.LogoutChecker

/**
 * The forced-logout check of the main screen: MainActivity compares the app and login versions
 * with its version helpers; the confirm button of the notice logs the member out.
 */
class ForceLogoutDialog(
    val activity: MainActivity,
    val loginRecord: LoginRecord,
    val viewModel: MainViewModel?,
    val callback: LogoutChecker.Listener?,
) {
    val context: Context get() = activity

    /** "2.5.1" gives [2, 5, 1]; a part that is not a number counts as 0, a missing version is empty. */
    fun parseVersion(version: String?): IntArray {
        if (version.isNullOrBlank()) return IntArray(0)
        return version.trim().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }.toIntArray()
    }

    fun isValidIndex(parts: IntArray, index: Int): Boolean = index >= 0 && index < parts.size

    /** Ends the session and lets the main screen go on, now logged out. */
    fun logout() {
        MemberManager.getInstance().getLoginManager().logout()
        viewModel?.proceed()
    }
}
