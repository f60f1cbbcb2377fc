package notice

/** Checks the shop's announcements for one to show. */
interface AnnouncementChecker {
    interface Listener {
        /** [found] is true when an announcement waits to be shown. */
        fun onFlagChanged(found: Boolean)
    }
}
