package el

import android.content.Context
import android.net.Uri
import app.bootstrap.StringRes2
import app.navigation2.DeepLinkUtils
import app.navigation2.Navigator
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import config.AppConfig
import deeplink.DeepLinkRouter
import navigation.ActionCommand
import z2.DeepLinkHandler

/**
 * Resolves push messages, app scheme links, the shop's app links (".../<type>/<value>") and CMS
 * layout targets to the page of their target type.
 */
class DeepLinkResolverImpl(private val context: Context) : DeepLinkHandler {

    override fun resolve(url: String): ActionCommand? {
        val uri = Uri.parse(url)
        // A path of the shop's site ("/v2/coupon/list") is a link of the shop's host.
        val scheme = uri.scheme ?: return if (url.startsWith("/")) resolve("https://" + AppConfig.getWebHost() + url) else null
        val value = uri.pathSegments.joinToString(", ")
        return when {
            scheme == "http" || scheme == "https" -> {
                val segments = uri.pathSegments
                when {
                    DeepLinkUtils.isExternalUrl(url, false) -> null
                    // The shop's web pages the app has screens for: "/SalePage/Index/<id>", "/v2/coupon/<list>",
                    // "/page/<CMS page>"
                    segments.size == 3 && segments[1].equals("Index", true) -> target(segments[0], segments[2])
                    segments.size == 3 && segments[1].equals("coupon", true) -> target("coupon", segments[2])
                    segments.size == 2 && segments[0].equals("page", true) -> target("custompage", segments[1])
                    // The brand overview "/v2/Brand" and a brand's page "/v2/Brand/<id>" (as ShareUrlBuilder builds them)
                    segments.size in 2..3 && segments[0].equals("v2", true) && segments[1].equals("Brand", true) ->
                        target("brand", segments.getOrNull(2))
                    // A page of the shop's site named by its type alone ("/v2/favorite")
                    segments.size == 2 && segments[0].equals("v2", true) -> target(segments[1], null)
                    segments.size <= 2 -> null
                    else -> target(segments[2], segments.getOrNull(3))
                }
            }
            scheme == context.getString(StringRes2.ref_scheme) || scheme == context.getString(StringRes2.push_scheme) ||
                scheme == context.getString(StringRes2.face_book_ref_scheme) || scheme.contains(".scheme.module") ->
                target(uri.host, value)
            else -> null
        }
    }

    fun resolveUrl(url: String?): ActionCommand? = url?.let { resolve(it) }

    fun resolveMessage(message: NotifyMessage?): ActionCommand? = message?.let { target(it.TargetType, it.CustomField1) }

    fun getNotifyCommand(message: NotifyMessage?): ActionCommand? = resolveMessage(message)

    fun resolve(layout: LayoutTemplateData, shopId: Int): ActionCommand? {
        val info = layout.targetInfo ?: return null
        return target(info.targetType, info.targetId)
    }

    /**
     * The page of a target type given its value; a number value is also its id. A type the app
     * has no page for gives null, so that a link of it opens as a web page instead.
     */
    private fun target(type: String?, value: String?): ActionCommand? {
        if (type.isNullOrEmpty() || !DeepLinkRouter.canRoute(type)) {
            return null
        }
        val targetValue = value ?: ""
        return Navigator.createNavigationTarget(type, targetValue.toIntOrNull() ?: 0, targetValue)
    }
}
