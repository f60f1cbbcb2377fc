package app.share.link

/** A page shared from the app, and the web link that opens it. */
sealed class ShareLink {

    abstract fun createLink(): String

    /** A list page known by its title, such as the staff board. */
    class Named(val title: String) : ShareLink() {
        override fun createLink(): String = ShareUrlBuilder().buildUrl(SharePageType.BoardList, "")
    }

    /** One staff-board work. */
    class Detail(val title: String, val id: Long) : ShareLink() {
        override fun createLink(): String = ShareUrlBuilder().buildUrl(SharePageType.BoardDetail, id.toString())
    }
}
