package content

/** The kinds of article content the shop publishes. */
enum class ContentType {
    Article,
    Album,
    Video,
}
