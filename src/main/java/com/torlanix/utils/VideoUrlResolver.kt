package com.torlanix.utils

/**
 * Reads the YouTube video id out of a video link (youtube.com/watch?v=, youtu.be/, /embed/,
 * /shorts/, /v/, or a bare 11-character id) and gives its thumbnail picture.
 */
class VideoUrlResolver(private val videoUrl: String) {

    /**
     * The video id, or null when the link names none.
     */
    fun resolveVideoId(): String? {
        val url = videoUrl.trim()
        if (BARE_ID.matches(url)) return url
        return PATTERNS.firstNotNullOfOrNull { it.find(url)?.groupValues?.get(1) }
    }

    /**
     * The video id, or "" when the link names none.
     */
    fun getYoutubeId(): String = resolveVideoId().orEmpty()

    /**
     * The thumbnail picture of the video, or null when the link names no video.
     */
    fun getThumbnailUrl(): String? = resolveVideoId()?.let { "https://img.youtube.com/vi/$it/hqdefault.jpg" }

    /**
     * The thumbnail picture, as a list of videos shows it.
     */
    fun resolve(): String? = getThumbnailUrl()

    companion object {
        private val BARE_ID = Regex("[A-Za-z0-9_-]{11}")
        private val PATTERNS = listOf(
            Regex("[?&]v=([A-Za-z0-9_-]{11})"),
            Regex("youtu\\.be/([A-Za-z0-9_-]{11})"),
            Regex("/(?:embed|shorts|v)/([A-Za-z0-9_-]{11})"),
        )
    }
}
