package share

import app.share.link.SharePageType
import app.share.link.ShareUrlBuilder

/** Pages shared with their own text beside the link. */
object ShareContent {

    /** An activity page: its name is the share text, its id picks the page. */
    class Shareable(val name: String?, val id: Int?) : ShareHelper.Shareable {
        override val title: String? get() = name

        /** The text that goes with the link. */
        val content: String get() = name.orEmpty()

        override fun createLink(): String =
            ShareUrlBuilder().buildUrl(SharePageType.ActivityDetail, id?.toString().orEmpty())
    }
}
