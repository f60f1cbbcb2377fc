package session

import android.content.Context
import app.MemberAccount
import app.bootstrap.AppContext

/** Starts the process's user session and hands it to AppContext. */
class SessionManager(context: Context) {
    val session = UserSession(MemberAccount(context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)).memberId(), System.currentTimeMillis())

    init {
        AppContext.instance?.userSession = session
    }

    companion object {
        var instance: SessionManager? = null
    }
}
