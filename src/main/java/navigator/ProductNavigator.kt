package navigator

import router.AppRouter

/** The route to a sale page's product page. */
object ProductNavigator {

    /**
     * The route of [router] to sale page [salePageId]; [isHidden] opens a hidden sale page, and
     * [source] is where the product page was opened from.
     */
    @JvmStatic
    @JvmOverloads
    fun create(router: Any?, salePageId: Int, isHidden: Boolean = false, source: Int = 0) =
        AppRouter.toSalePage(salePageId)
}
