package member

/** What the app recorded at the member's login: the app version it ran then. */
class LoginRecord(val appVersion: String?)
