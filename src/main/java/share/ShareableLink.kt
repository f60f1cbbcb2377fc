package share

import config.NyConfig
import java.net.URLEncoder

/** A page of the shop that can be shared as a link. */
sealed class ShareableLink {

    abstract fun createLink(): String

    /**
     * The tag category page of [tags] (comma-separated); [title] names it, e.g. for the share
     * text.
     */
    class Tags(val title: String, val tags: String) : ShareableLink() {
        override fun createLink(): String =
            "https://${NyConfig.getWebServerHostName()}/v2/TagCategory?tags=${URLEncoder.encode(tags, "UTF-8")}"
    }
}
