package z2

import navigation.ActionCommand

/** Turns a link into the navigation that opens it in the app, or null when the app has no page for it. */
interface DeepLinkHandler {
    fun resolve(url: String): ActionCommand?
}
