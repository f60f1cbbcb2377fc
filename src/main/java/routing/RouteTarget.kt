/*
 * A sale page target opens the product page route from AppRouter. A category target opens a
 * content fragment navigation that carries the list's arguments. Both accept a null activity.
 */
package routing

import android.app.Activity
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.category.SalePageListFragment
import navigation.target.ContentFragmentNavigation
import router.AppRouter

/** A screen a product list can open. */
sealed class RouteTarget {

    abstract fun navigate(activity: Activity?)

    class SalePage(val salePageId: Int) : RouteTarget() {
        override fun navigate(activity: Activity?) {
            AppRouter.toSalePage(salePageId).navigate(activity, null)
        }
    }

    class Category(val categoryId: Int) : RouteTarget() {
        override fun navigate(activity: Activity?) {
            val navigation = ContentFragmentNavigation.create(SalePageListFragment::class.java)
            // The category id reaches the list only through these extras, so they are set before
            // navigate is called.
            navigation.extras = SalePageListFragmentArgs(categoryId).toBundle()
            navigation.navigate(activity)
        }
    }
}
