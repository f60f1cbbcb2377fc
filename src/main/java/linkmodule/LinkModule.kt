package linkmodule

import android.content.Context
import deeplink.DeepLinkRegistry
import el.DeepLinkResolverImpl
import module.ModuleApplication

/**
 * Installs the app's link resolver: the one object that turns push messages, scheme links and
 * URLs into screens, for both the registry's resolver and its handler.
 */
class LinkModule : ModuleApplication {
    fun init(context: Context) {
        val resolver = DeepLinkResolverImpl(context)
        DeepLinkRegistry.resolver = resolver
        DeepLinkRegistry.handler = resolver
    }
}
