package wg

/** The product's HTML description row. */
class WebViewItem(@JvmField val html: String)
