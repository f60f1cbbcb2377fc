package dynamiclink

/** A page link to share, with the campaign tags its visits are counted under. */
data class DynamicLinkParameters(
    val link: String,
    val utmParameters: UtmParameters,
)
