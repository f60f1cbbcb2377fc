package link

/** A page link to share, with its campaign tags and preview. */
data class ShareLinkRequest(
    val link: String,
    val utm: UTMSample?,
    val metadata: DataStoreMetadata?,
)
