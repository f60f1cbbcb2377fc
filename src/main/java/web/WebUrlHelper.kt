package web

/** Builds shop web page addresses. */
object WebUrlHelper {

    /** [url] ends with the shop id parameter ("...&shopId="); the shop's id completes it. */
    fun buildUrl(config: WebConfig, url: StringBuilder): String = url.append(config.getShopId()).toString()
}
