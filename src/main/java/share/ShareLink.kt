package share

import android.content.Context

/** A share of a text and the (short) link to the page, through the system share sheet. */
class ShareLink private constructor(private val data: ShareData) {

    fun share(context: Context) = data.share(context)

    class Builder {
        var shareContent: String? = null
        var shortLink: String? = null

        fun build(): ShareLink = ShareLink(ShareData.Builder().also {
            it.title = shareContent
            it.link = shortLink
        }.build())
    }
}
