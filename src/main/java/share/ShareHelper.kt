package share

/** What can be shared from the app. */
object ShareHelper {

    /** A page to share: its title and the web link that opens it. */
    interface Shareable {
        val title: String?
        fun createLink(): String
    }
}
