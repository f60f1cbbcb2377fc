package deeplink

import z2.DeepLinkHandler

/** The link resolver the link module installed: resolver for screens, handler for incoming links. */
object DeepLinkRegistry {
    @JvmField
    var resolver: DeepLinkHandler? = null

    @JvmField
    var handler: DeepLinkHandler? = null
}
