/*
 * Turns two constant tables into the router's list of RouteMeta. Each SCREENS entry becomes one
 * route: its key is ARGS plus the short name, and its target is the class name as a string. Its
 * interceptor list holds only LOGIN_INTERCEPTOR when the short name is in MEMBER_ONLY, and is
 * empty otherwise. routes() builds a new list on every call.
 */
package com.torlanix.router

import com.torlanix.nineyirouter.RouteAtlas
import com.torlanix.nineyirouter.RouteMeta

/**
 * The app's own screens, keyed as the code names them ("com.torlanix.base.router.args.X"); the
 * classes are named, not loaded, so a route costs nothing until it opens. Screens of the member's
 * own data ask for the login interceptor.
 */
class AppRouteAtlas(val packageName: String) : RouteAtlas {
    /**
     * For example, "InviteCodeFragment" yields key
     * "com.torlanix.base.router.args.InviteCodeFragment", target
     * "com.torlanix.invitecode.InviteCodeFragment" and the login interceptor, while "WebActivity"
     * yields no interceptor. The routes follow the insertion order of SCREENS, because mapOf keeps
     * it.
     */
    override fun routes(): List<RouteMeta> = SCREENS.map { (key, className) ->
        RouteMeta(ARGS + key, className, if (key in MEMBER_ONLY) listOf(LOGIN_INTERCEPTOR) else emptyList())
    }

    companion object {
        /**
         * The trailing dot lets short names be appended directly. A dotted short name such as
         * "brands.BrandSalePage" gives "com.torlanix.base.router.args.brands.BrandSalePage".
         */
        const val ARGS = "com.torlanix.base.router.args."
        const val LOGIN_INTERCEPTOR = "com.torlanix.base.router.LoginInterceptor"

        /**
         * Several keys share one class, such as MyTradesOrder and MyTradesDetailV2, or
         * QuaneLorActivity and MemberCardManagerActivity, and each still becomes its own route. A
         * repeated key would keep only its last value. A class name that does not exist is not
         * checked here.
         */
        val SCREENS = mapOf(
            "ForgetMemberCardFragment" to "com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment",
            "InviteCodeFragment" to "com.torlanix.invitecode.InviteCodeFragment",
            "LocationRefereeListFragment" to "com.torlanix.settings.referee.LocationRefereeListFragment",
            "MyLocationBooksFragment" to "com.torlanix.web.MyLocationBooksFragment",
            "MyTradesOrder" to "com.torlanix.web.MyTradesOrderDetailFragment",
            "MyTradesDetailV2" to "com.torlanix.web.MyTradesOrderDetailFragment",
            "RegularOrderFragment" to "com.torlanix.web.RegularOrderFragment",
            "ShoppingGuideFragment" to "com.torlanix.web.ShoppingGuideFragment",
            "CateringReservationDetail" to "com.torlanix.web.CateringReservationDetailFragment",
            "ShoppingCartV2" to "com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity",
            "StaffBoardListFragment" to "com.torlanix.staffboard.StaffBoardListFragment",
            "StoreStockQueryFragment" to "com.torlanix.storestock.StoreStockQueryFragment",
            "StoreStockQueryResultFragment" to "com.torlanix.storestock.result.StoreStockQueryResultFragment",
            "RewardPointTabFragment" to "com.torlanix.reward.RewardPointTabFragment",
            "BarcodeScannerActivity" to "com.torlanix.scan.BarcodeScannerActivity",
            "ScanResultActivity" to "com.torlanix.scan.ScanResultActivity",
            "BrivaNorFragment" to "com.torlanix.brivanor.v2.BrivaNorFragmentV2",
            "BrivaNorFragmentEntryV3" to "com.torlanix.brivanor.v3.BrivaNorFragmentV3",
            "ContentRedirectActivity" to "com.torlanix.ContentFragmentHolderActivity",
            "ProductPageActivity" to "com.torlanix.product.ProductPageActivity",
            "MainActivity" to "com.torlanix.MainActivity",
            "SalePageListFragment" to "com.torlanix.category.SalePageListFragment",
            "WebActivity" to "com.torlanix.web.WebViewContentActivity",
            "PxWebWithControlFragment" to "com.torlanix.web.WebViewWithControlsFragment",
            "NavigationPageActivity" to "com.torlanix.navigationpage.NavigationPageActivity",
            "JaltaDexActivity" to "com.torlanix.brivanor.v2.loyaltypoint.JaltaDexActivity",
            "QuaneLorActivity" to "app.membercard.QuaneLorActivity",
            "MemberCardManagerActivity" to "app.membercard.QuaneLorActivity",
            "MemberBindCardFragment" to "com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment",
            "BackInStockFragment" to "com.torlanix.trace.backinstock.BackInStockFragment",
            "brands.BrandSalePage" to "com.torlanix.productbrand.category.BrandSalePageListActivity",
            "OfflineCouponUse" to "com.torlanix.module.coupon.ui.use.offline.OfflineCouponUseFragment",
            "QuestionInsert" to "com.torlanix.web.QuestionInsertFragment",
            "PointSwapRelayWebView" to "com.torlanix.web.PointSwapRelayWebViewFragment",
            "virtualproduct.VirtualProduct" to "com.torlanix.brivanor.v2.virtualproduct.VirtualProductFragment",
            "brands.BrandList" to "com.torlanix.productbrand.list.BrandListFragment"
        )

        /**
         * Entries are matched against SCREENS keys exactly. A name here with no SCREENS entry adds
         * no route, and a misspelt name leaves its screen with an empty interceptor list.
         */
        val MEMBER_ONLY = setOf(
            "MyTradesOrder", "MyTradesDetailV2", "BrivaNorFragment", "BrivaNorFragmentEntryV3", "InviteCodeFragment",
            "ForgetMemberCardFragment", "MyLocationBooksFragment", "RegularOrderFragment", "JaltaDexActivity",
            "QuaneLorActivity", "MemberCardManagerActivity", "QuestionInsert", "PointSwapRelayWebView"
        )
    }
}
