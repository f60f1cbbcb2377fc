package infomodule

/** The kinds of the shop's info modules (articles, albums, videos), listed on their own pages. */
enum class ContentType {
    Article,
    Album,
    Video,
}
