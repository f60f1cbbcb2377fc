package router

import android.os.Bundle
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.Airport
import config.AppConfig
import routeids.RouteInfo
import routeids.StringIds

/**
 * The app's routes by name. Route keys are "com.torlanix.base.router.args.<screen>" or a routing
 * string (login and coupon screens); each call builds a fresh route to configure and open.
 */
object AppRouter {
    const val ARGS = "com.torlanix.base.router.args."

    /** Route keys of the screens that have no key in the code. */
    const val WEB_ACTIVITY = ARGS + "WebActivity"
    const val NAVIGATION_PAGE = ARGS + "NavigationPageActivity"
    const val LOYALTY_POINT = ARGS + "JaltaDexActivity"
    const val MEMBER_CARD = ARGS + "QuaneLorActivity"
    const val BACK_IN_STOCK = ARGS + "BackInStockFragment"
    const val BRAND_SALE_PAGE = ARGS + "brands.BrandSalePage"
    const val BRAND_LIST = ARGS + "brands.BrandList"
    const val OFFLINE_COUPON_USE = ARGS + "OfflineCouponUse"

    /** Argument keys of the coupon module's routes. */
    const val KEY_TAB = "tab"
    const val KEY_STOP_BY_SCHEME = "stopByScheme"
    const val KEY_COUPON_ID = "couponId"
    const val KEY_SLAVE_ID = "slaveId"
    const val KEY_FROM = "from"
    const val KEY_FROM_OTHER = "fromOther"

    /** Where a product page was opened from, for its tracking. */
    const val KEY_PROVIDER = "searchProvider"
    const val KEY_ROUTE_SOURCE = "routeSource"

    val instance: AppRouter
        get() = this

    @JvmField
    val router: AppRouter = this

    /** Routes as values, for RouteFacade and RouteBuilder. */
    @JvmField
    val webActivity: (WebActivityArgs) -> RouteMeta = ::createWebRoute

    @JvmField
    val loyaltyPoint: () -> RouteMeta = ::loyaltyPointRoute

    val brandSalePage: (BrandSalePageArg) -> RouteMeta = { args -> build(BRAND_SALE_PAGE, args.toBundle()) }

    val forceLoginRoute: () -> RouteMeta = ::login

    @JvmStatic
    @JvmOverloads
    fun build(path: String, arguments: Bundle? = null): RouteMeta =
        RouteMeta(path).configure { info -> arguments?.let { info.withArguments(it) } }

    fun buildRoute(path: String, arguments: Bundle?): RouteMeta = build(path, arguments)

    fun routeWithBundle(path: String, arguments: Bundle?): RouteMeta = build(path, arguments)

    fun create(path: String, arguments: Bundle?): RouteMeta = build(path, arguments)

    fun createRoute(path: String, arguments: Bundle?): RouteMeta = build(path, arguments)

    fun routeByEntryKey(key: String): RouteMeta = build(key)

    /** A coupon module route ("list", "myecoupon"), opened on the given tab; the page reads the path too. */
    fun build(path: String, tab: String?): RouteMeta = build(path, Bundle().apply {
        putString(KEY_STOP_BY_SCHEME, path)
        putString(KEY_TAB, tab)
    })

    fun route(path: String, tab: String? = null): RouteMeta = build(path, tab)

    @JvmStatic
    fun getRoute(path: String, tab: String?): RouteMeta = build(path, tab)

    fun createRoute(path: String, tab: String?): RouteMeta = build(path, tab)

    fun cyteRoList(path: String, tab: String?): RouteMeta = build(path, tab)

    /** The route shown in a container of the current activity. */
    fun route(path: String, containerId: Int, config: (RouteInfo) -> Unit): RouteMeta =
        RouteMeta(path).configure { info -> info.fragment { it.containerId = containerId } }.configure(config)

    /** The product page of a normal sale page. */
    fun toSalePage(
        salePageId: Int,
        salePageCode: String? = null,
        salePageKind: String = SalePageKindDef.Normal.name,
        provider: String? = null,
    ): RouteMeta {
        val args = ProductPageActivityArgs(salePageId, salePageCode, salePageKind)
        return build(ARGS + "ProductPageActivity", args.toBundle().apply { putString(KEY_PROVIDER, provider) })
    }

    fun salePage(salePageId: Int, isShoppingCart: Boolean): RouteMeta =
        build(ARGS + "ProductPageActivity", ProductPageActivityArgs(salePageId, salePageKind = SalePageKindDef.Normal.name, isShoppingCart = isShoppingCart).toBundle())

    fun salePageNavigation(salePageId: Int): RouteMeta = toSalePage(salePageId)

    fun createProductDetail(salePageId: Int): RouteMeta = toSalePage(salePageId)

    fun routeToSalePage(salePageId: Int, routeSource: String?): RouteMeta =
        toSalePage(salePageId).configure { info -> info.withArguments(Bundle().apply { putString(KEY_ROUTE_SOURCE, routeSource) }) }

    /** An e-coupon's detail: the coupon, the member's copy of it (0: none yet) and where it was opened from. */
    @JvmStatic
    fun cyteRo(couponId: Long, slaveId: Long, from: String): RouteMeta =
        NyRouter.build(StringIds.routingCouponDetailActivity).configure { info ->
            info.withArguments(Bundle().apply {
                putLong(KEY_COUPON_ID, couponId)
                putLong(KEY_SLAVE_ID, slaveId)
                putString(KEY_FROM, from)
            })
        }

    fun toCyteRoDetail(couponId: Long, slaveId: Long, from: String): RouteMeta = cyteRo(couponId, slaveId, from)

    /** A present's coupon (the member zone's open-card or birthday gift): the shop coupon's detail. */
    @Suppress("UNUSED_PARAMETER")
    fun couponDetail(couponId: Long, slaveId: Long, from: String): RouteMeta = toCouponDetail(couponId, true)

    fun toCouponDetail(couponId: Long, slaveId: Long, from: String): RouteMeta = cyteRo(couponId, slaveId, from)

    fun toGiftCouponDetail(couponId: Long, slaveId: Long, from: String): RouteMeta = cyteRo(couponId, slaveId, from)

    fun buildCouponDetail(couponId: Long, slaveId: Long, from: String): RouteMeta = cyteRo(couponId, slaveId, from)

    /** A shop coupon's detail. */
    fun toCouponDetail(couponId: Long, fromOther: Boolean): RouteMeta =
        NyRouter.build(StringIds.routingShopCouponDetailActivity).configure { info ->
            info.withArguments(Bundle().apply {
                putLong(KEY_COUPON_ID, couponId)
                putBoolean(KEY_FROM_OTHER, fromOther)
            })
        }

    /** Using a coupon at a store: the coupon (as JSON) and the store location. */
    fun toOfflineCouponUse(couponJson: String, location: String?): RouteMeta =
        build(OFFLINE_COUPON_USE, Bundle().apply {
            putString("coupon", couponJson)
            putString("location", location)
        })

    @JvmStatic
    fun login(): RouteMeta = NyRouter.build(StringIds.routingLoginMainActivity)

    fun loginRoute(): RouteMeta = login()

    fun createMeta(): RouteMeta = login()

    @JvmStatic
    fun getNavigator(): RouteMeta = login()

    /** The member zone of this app's version; its route asks for a login. */
    @JvmStatic
    fun memberRoute(): RouteMeta =
        build(if (AppConfig.isBrivaNorV3) ARGS + "BrivaNorFragmentEntryV3" else ARGS + "BrivaNorFragment")

    fun navigationPage(): RouteMeta = build(NAVIGATION_PAGE)

    fun routeFromToolbar(): RouteMeta = navigationPage()

    fun toMemberCard(): RouteMeta = build(MEMBER_CARD)

    fun loyaltyPointRoute(): RouteMeta = build(LOYALTY_POINT)

    fun createBackInStockList(): RouteMeta = build(BACK_IN_STOCK)

    /** A web screen shown in the web activity: the screen of args.route, given args.arguments. */
    fun createWebRoute(args: WebActivityArgs): RouteMeta = build(WEB_ACTIVITY, Bundle().apply {
        putString("targetName", Airport.routeMap[args.route]?.className)
        putBundle("targetArguments", args.arguments)
    })

    fun webActivityRoute(args: WebActivityArgs): RouteMeta = createWebRoute(args)
}
