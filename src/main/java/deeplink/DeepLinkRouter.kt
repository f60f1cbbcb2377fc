package deeplink

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import app.navigation2.Navigator
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.module.coupon.ui.CouponRoute
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.notify.NotifyType
import com.torlanix.web.WebViewWithControlsFragment
import censor.CensorChecker
import com.torlanix.R
import config.NyConfig
import navigation.ActionCommand
import payment.PaymentCallbackType
import router.AppRouter
import router.NavigatorResources
import routing.routeArguments
import routing.routeDestination

/**
 * The page each target type opens: the type of a push message, of an app scheme link (its host),
 * of an app link (its third path segment) or of a CMS target. [route] takes the type in lower
 * case, the value and the value read as a number (0 when it is none).
 */
object DeepLinkRouter {

    val resources: Resources
        get() = NavigatorResources.resources

    private val pages: Map<String, (Int, String) -> ActionCommand> = mapOf(
        "salepage" to { id, _ -> RouteCommand(AppRouter.toSalePage(id)) },
        // A shared category link ("…/SalePageCategory/<id>").
        "salepagecategory" to { id, _ -> RouteCommand(AppRouter.buildRoute(routeDestination(), routeArguments(id))) },
        "hiddensalepage" to { _, value -> Navigator.createHiddenSalePage(value) },
        "custompage" to { _, value -> Navigator.createCustomPage(value) },
        "activitydetail" to { id, _ -> Navigator.createActivityDetail(id) },
        "home" to { _, _ -> Navigator.createHome() },
        // The shop's articles and videos (notification-centre messages): their page on the shop's site.
        "article" to { _, value -> Navigator.createWebViewWithControls(webUrl(value)) },
        "video" to { _, value -> Navigator.createWebViewWithControls(webUrl(value)) },
        // A coupon by its id, or a coupon page by its route path ("list", "myecoupon", …).
        "coupon" to { id, value ->
            RouteCommand(if (id > 0) AppRouter.toCouponDetail(id.toLong(), false) else AppRouter.route(CouponRoute.from(value).stopByScheme))
        },
        "cytero" to { id, _ -> RouteCommand(if (id > 0) AppRouter.cyteRo(id.toLong(), 0L, "arg_from_other") else AppRouter.route("list")) },
        "cyterolist" to { _, _ -> RouteCommand(AppRouter.route("list")) },
        "mycytero" to { _, _ -> RouteCommand(AppRouter.route("myecoupon")) },
        // Logged out, the login first, as the bar's member tab does.
        "member" to { _, _ -> RouteCommand(if (CensorChecker.isLoggedIn()) AppRouter.memberRoute() else NyRouter.route(R.string.routingLoginSimpleFragment)) },
        "loyaltypoint" to { _, _ -> RouteCommand(AppRouter.loyaltyPointRoute()) },
        // The member's favourites ("/v2/favorite"): the first tab of the trace list.
        "favorite" to { _, _ -> Navigator.createTraceListFirstTab() },
        "notify" to { _, _ -> Navigator.createNotifyTab(NotifyType.NormalMessage) },
        "allact" to { _, _ -> Navigator.createNotifyTab(NotifyType.NormalMessage) },
        "shopact" to { _, _ -> Navigator.createNotifyTab(NotifyType.NormalMessage) },
        // The brand overview, or one brand's sale pages by its id.
        "brand" to { _, value ->
            RouteCommand(if (value.isEmpty()) AppRouter.build(AppRouter.BRAND_LIST) else AppRouter.brandSalePage(BrandSalePageArg(value, null, null)))
        },
    )

    /** Whether the app has a page for [targetType]: one of the table or a payment return. */
    fun canRoute(targetType: String): Boolean =
        targetType.lowercase() in pages || PaymentCallbackType.from(targetType) != PaymentCallbackType.Unknown

    fun route(targetType: String, targetId: Int, targetValue: String): ActionCommand {
        pages[targetType]?.let { return it(targetId, targetValue) }
        // A payment provider hands the buyer back with the page to go on with, which opens in the
        // pay-ready page, or with nothing (the app starts over from home); so does any type the
        // app has no page for.
        return if (PaymentCallbackType.from(targetType) != PaymentCallbackType.Unknown && isWebUrl(targetValue)) {
            Navigator.createContentRedirect(
                TaiwanPayReadyFragment::class.java,
                Bundle().apply { putString(WebViewWithControlsFragment.ARG_URL, targetValue) },
            )
        } else {
            Navigator.createHome()
        }
    }

    /** A page of the shop's site given by its path, or a full address as it is. */
    private fun webUrl(value: String): String =
        if (isWebUrl(value)) value else "${NyConfig.getServerScheme()}://${NyConfig.getWebServerHostName()}/${value.trimStart('/')}"

    private fun isWebUrl(value: String): Boolean =
        value.startsWith("http://", ignoreCase = true) || value.startsWith("https://", ignoreCase = true)

    /** Opens a route of the route table. */
    class RouteCommand(private val route: RouteMeta) : ActionCommand {
        override fun execute(context: Context?) {
            route.navigate(context, null)
        }

        override fun isLoginRequired(): Boolean = false
    }
}
