package app.navigation2

import android.net.Uri
import com.torlanix.category.SalePageOrderType
import kotlin.jvm.JvmStatic
import service.ServiceType

/**
 * A helper object to parse url.
 */
object UrlParser {

    /**
     * Parse category order mode from url string.
     */
    @JvmStatic
    fun parseCategorySortMode(url: String?): SalePageOrderType? {
        val uri = url?.let { Uri.parse(it) }
        // A URL without a sortmode parameter returns null.
        uri?.getQueryParameter("sortmode") ?.let {
            val sortMode = SalePageOrderType.getByOrderType(it)
            // fromValue can return no match for an unknown value. This type check filters that
            // case, so unknown sort modes also return null.
            if (sortMode is SalePageOrderType) {
                return sortMode
            }
        }
        return null
    }

    /**
     * Parse service type id parameter.
     */
    @JvmStatic
    fun parseServiceType(uri: String?): ServiceType {
        // The whole URI is lowercased, so both the parameter name and its value match
        // case-insensitively. For example, "?ServiceType=ABC" is looked up as "abc".
        val uriL = uri?.lowercase()
        uriL?.let {
            val queryParameter = Uri.parse(uriL)
            val serviceTypeId = queryParameter.getQueryParameter("serviceType".lowercase())
            // A missing parameter or an unknown value falls back to ServiceType.Unknown, never
            // null.
            return ServiceType.from(serviceTypeId)
        }
        return ServiceType.Unknown
    }

    /**
     * Decode the escaped ampersands in url.
     */
    @JvmStatic
    fun decodeAmpersands(url: String) : String{
        // This is a single pass. "a=1&amp;b=2" becomes "a=1&b=2", and "&amp;amp;" becomes "&amp;".
        // Other entities are left unchanged.
        return url.replace("&amp;", "&")
    }
}
