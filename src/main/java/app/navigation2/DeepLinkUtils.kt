package app.navigation2

import android.net.Uri
import config.AppConfig

/**
 * Tells links that leave the app (another site, or another app's scheme) from the shop's own web
 * pages, which open in the app's web view.
 */
object DeepLinkUtils {
    /** treatShopHostAsExternal sends the shop's own pages out too. */
    @JvmStatic
    fun isExternalUrl(url: String, treatShopHostAsExternal: Boolean): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "http" && scheme != "https") {
            return true
        }
        val host = uri.host ?: return false
        return treatShopHostAsExternal || !isShopHost(host)
    }

    @JvmStatic
    fun isExternalLink(url: String, treatShopHostAsExternal: Boolean): Boolean = isExternalUrl(url, treatShopHostAsExternal)

    @JvmStatic
    fun isSupported(url: String, treatShopHostAsExternal: Boolean): Boolean = isExternalUrl(url, treatShopHostAsExternal)

    @JvmStatic
    fun canHandle(url: String, treatShopHostAsExternal: Boolean): Boolean = isExternalUrl(url, treatShopHostAsExternal)

    private fun isShopHost(host: String): Boolean {
        // a configured host may carry a port, which a link's host has not
        val shopHosts = listOf(AppConfig.getWebHost(), AppConfig.INSTANCE.getCustomDomain()).filter { !it.isNullOrEmpty() }.map { it!!.substringBefore(':') }
        return shopHosts.any { host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true) }
    }
}
