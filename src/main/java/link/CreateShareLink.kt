package link

import android.net.Uri
import config.NyConfig

/**
 * The link to share for [request]: the page link with its campaign tags. When the build names a
 * dynamic-link domain ("dynamicLinkDomain"), the page link is wrapped in a long dynamic link on
 * that domain, which also carries the preview's title, description and picture.
 */
fun createShareLink(request: ShareLinkRequest): String {
    val tagged = Uri.parse(request.link).buildUpon().apply {
        request.utm?.let { utm ->
            utm.source?.let { appendQueryParameter("utm_source", it) }
            utm.medium?.let { appendQueryParameter("utm_medium", it) }
            utm.campaign?.let { appendQueryParameter("utm_campaign", it) }
            utm.term?.let { appendQueryParameter("utm_term", it) }
            utm.content?.let { appendQueryParameter("utm_content", it) }
        }
    }.build().toString()
    val domain = NyConfig.value("dynamicLinkDomain", "")
    if (domain.isEmpty()) return tagged
    return Uri.Builder()
        .scheme("https")
        .authority(domain)
        .appendQueryParameter("link", tagged)
        .apply {
            request.metadata?.let { meta ->
                meta.name?.let { appendQueryParameter("st", it) }
                meta.brandName?.let { appendQueryParameter("sd", it) }
                meta.imageUrl?.let { appendQueryParameter("si", it) }
            }
        }
        .build()
        .toString()
}
