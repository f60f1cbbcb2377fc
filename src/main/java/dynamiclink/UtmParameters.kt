package dynamiclink

/** The utm_* tags of a shared link: who sent it, how, and for which campaign. */
data class UtmParameters(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String? = null,
    val content: String? = null,
)
