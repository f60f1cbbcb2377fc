package shortlink

/** The campaign tags a shared link carries (utm_source, utm_medium, ...); null ones are left out. */
class UtmParams(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String?,
    val content: String?,
) {
    fun toQuery(): List<Pair<String, String>> = listOf(
        "utm_source" to source,
        "utm_medium" to medium,
        "utm_campaign" to campaign,
        "utm_term" to term,
        "utm_content" to content,
    ).mapNotNull { (key, value) -> value?.let { key to it } }
}
