package banner

/** One picture of a picture pager, with the badge pictures drawn over it. */
data class BannerItem(val url: String?, val badgeUrls: List<String> = emptyList())
