package s2

import android.net.Uri

/**
 * Finds the video id in a YouTube link: "watch?v=ID", "youtu.be/ID", "embed/ID", "shorts/ID",
 * or a bare id.
 */
class YoutubeUrlParser(private val url: String) {

    fun videoId(): String {
        val text = url.trim()
        if (!text.contains("/")) return text
        val uri = Uri.parse(if (text.startsWith("//")) "https:$text" else text)
        uri.getQueryParameter("v")?.takeIf { it.isNotEmpty() }?.let { return it }
        val segments = uri.pathSegments
        val marker = segments.indexOfFirst { it == "embed" || it == "shorts" || it == "v" }
        return when {
            marker >= 0 && marker + 1 < segments.size -> segments[marker + 1]
            uri.host?.endsWith("youtu.be") == true -> segments.firstOrNull().orEmpty()
            else -> segments.lastOrNull().orEmpty()
        }
    }
}
