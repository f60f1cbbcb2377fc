package wg

/** The product video row; [url] is the YouTube link. */
class YoutubeItem(@JvmField val url: String)
