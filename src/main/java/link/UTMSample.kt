package link

/** The campaign tags (utm_*) a shared link carries. */
data class UTMSample(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String?,
    val content: String?,
)
