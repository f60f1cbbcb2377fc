package app.listeners

import android.net.Uri

/** Recognises the shop's special web addresses. */
object UrlHelper {
    /** True for the shop's logout page ("…/Logout", any case), which ends the member's session. */
    @JvmStatic
    fun isLogoutUrl(url: String?): Boolean {
        val path = url?.let { Uri.parse(it).path } ?: return false
        return path.trimEnd('/').endsWith("/logout", ignoreCase = true)
    }
}
