package notice

/** Checks whether this login must be forced out by a newer app version. */
interface LogoutChecker {
    interface Listener {
        /** [found] is true when the member must be logged out. */
        fun onFlagChanged(found: Boolean)
    }
}
