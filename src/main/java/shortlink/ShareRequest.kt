package shortlink

/** A link to share, the campaign tags it gets and, where given, the short link's own name. */
class ShareRequest(val link: String, val utm: UtmParams?, val alias: String?)
