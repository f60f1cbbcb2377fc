/*
 * Finishes the store-selection page's activity once the route it is given to arrives; nothing
 * happens if the fragment has no activity.
 */
package coupon.selectstore

import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.nineyirouter.RouteMeta
import routeids.RouteCallback

class GiftCouponRouteCallback(private val mCouponSelectStoreWebViewFragment: CouponSelectStoreWebViewFragment) :
    RouteCallback() {
    override fun onArrived(route: RouteMeta) {
        mCouponSelectStoreWebViewFragment.activity?.finish()
    }
}
