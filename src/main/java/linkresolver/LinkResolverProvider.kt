package linkresolver

import android.content.Context
import app.navigation2.DeepLinkUtils
import app.navigation2.Navigator
import com.torlanix.data.model.layout.LayoutTemplateData
import config.NyConfig
import deeplink.DeepLinkRegistry
import navigation.target.UrlNavigation

/** Turns the links of layout pictures (e.g. a category header, a CMS banner) into actions. */
object LinkResolverProvider {

    val resolver = HeaderLinkResolver()

    /** Opens a link: a shop link its screen in the app, another page of the shop in the web page with controls, an outside link in the browser. */
    class LinkAction(private val url: String) {
        fun perform(context: Context?) {
            DeepLinkRegistry.resolver?.resolve(url)?.execute(context) ?: run {
                if (DeepLinkUtils.isExternalLink(url, false)) UrlNavigation(url).execute(context)
                else if (context != null) Navigator.openWebViewWithControls(context, url, false)
            }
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
            return LinkAction("${NyConfig.getServerScheme()}://${NyConfig.getWebServerHostName()}$link$shop")
        }
    }
}
