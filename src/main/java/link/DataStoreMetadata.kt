package link

/** What a link preview shows: the brand, a picture and a name. */
data class DataStoreMetadata(
    val brandName: String?,
    val imageUrl: String?,
    val name: String?,
)
