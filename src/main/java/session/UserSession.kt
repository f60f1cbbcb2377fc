package session

/** The session of the member using the app; memberId is -1 while signed out. */
data class UserSession(val memberId: Long, val startedAt: Long)
