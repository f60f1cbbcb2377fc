package app.bootstrap

/** Asks the main screen to show the forced-logout notice with [message]. */
data class ForceLogoutEvent(val message: String)
