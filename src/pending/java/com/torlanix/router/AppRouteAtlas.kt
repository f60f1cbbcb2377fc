package com.torlanix.router

import com.torlanix.nineyirouter.RouteAtlas
import com.torlanix.nineyirouter.RouteMeta

/**
 * The app's own screens, keyed as the code names them ("com.torlanix.base.router.args.X"); the
 * classes are named, not loaded, so a route costs nothing until it opens.
 */
class AppRouteAtlas(val packageName: String) : RouteAtlas {
    override fun routes(): List<RouteMeta> = SCREENS.map { (key, className) -> RouteMeta(ARGS + key, className) }

    companion object {
        const val ARGS = "com.torlanix.base.router.args."

        val SCREENS = mapOf(
            "ForgetMemberCardFragment" to "com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment",
            "InviteCodeFragment" to "com.torlanix.invitecode.InviteCodeFragment",
            "LocationRefereeListFragment" to "com.torlanix.settings.referee.LocationRefereeListFragment",
            "MyLocationBooksFragment" to "com.torlanix.web.MyLocationBooksFragment",
            "MyTradesOrder" to "com.torlanix.web.MyTradesOrderDetailFragment",
            "MyTradesDetailV2" to "com.torlanix.web.MyTradesOrderDetailFragment",
            "RegularOrderFragment" to "com.torlanix.web.RegularOrderFragment",
            "ShoppingGuideFragment" to "com.torlanix.web.ShoppingGuideFragment",
            "ShoppingCartV2" to "com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity",
            "StaffBoardListFragment" to "com.torlanix.staffboard.StaffBoardListFragment",
            "StoreStockQueryFragment" to "com.torlanix.storestock.StoreStockQueryFragment",
            "StoreStockQueryResultFragment" to "com.torlanix.storestock.result.StoreStockQueryResultFragment",
            "RewardPointTabFragment" to "com.torlanix.reward.RewardPointTabFragment",
            "BarcodeScannerActivity" to "com.torlanix.scan.BarcodeScannerActivity",
            "BrivaNorFragment" to "com.torlanix.brivanor.v2.BrivaNorFragmentV2",
            "BrivaNorFragmentEntryV3" to "com.torlanix.brivanor.v3.BrivaNorFragmentV3",
            "ContentRedirectActivity" to "com.torlanix.ContentFragmentHolderActivity",
            "ProductPageActivity" to "com.torlanix.product.ProductPageActivity",
            "MainActivity" to "com.torlanix.MainActivity"
        )
    }
}
