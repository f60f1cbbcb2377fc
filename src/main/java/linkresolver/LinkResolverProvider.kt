package linkresolver

import android.app.Activity
import com.torlanix.data.model.layout.LayoutTemplateData
import config.NyConfig
import navigation.target.UrlNavigation

/** Turns the links of layout pictures (e.g. a category header) into actions. */
object LinkResolverProvider {

    val resolver = HeaderLinkResolver()

    /** Opens a link. */
    class LinkAction(private val url: String) {
        fun perform(activity: Activity?) {
            UrlNavigation(url).execute(activity)
        }
    }

    class HeaderLinkResolver {
        /**
         * The action of the header's link, or null when it has none. A link relative to the shop
         * ("/v2/...") opens on the shop's web host, for shop [shopId].
         */
        fun resolveHeaderLink(data: LayoutTemplateData?, shopId: Int): LinkAction? {
            val link = data?.Link?.trim().orEmpty()
            if (link.isEmpty()) return null
            if (!link.startsWith("/")) return LinkAction(link)
            val separator = if (link.contains('?')) "&" else "?"
            val shop = if (link.contains("shopId=")) "" else "${separator}shopId=$shopId"
            return LinkAction("https://${NyConfig.getWebServerHostName()}$link$shop")
        }
    }
}
