package shareurl

import app.share.link.SharePageType
import app.share.link.ShareUrlBuilder
import share.ShareHelper

/** Links of shared pages. */
object IShareUrl {

    /** A sale page: its web page, tagged as shared from the app. */
    class ShareableData(override val title: String?, private val salePageId: Int) : ShareHelper.Shareable {
        override fun createLink(): String =
            ShareUrlBuilder().buildUrl(SharePageType.SalePageShare, salePageId.toString())
    }
}
