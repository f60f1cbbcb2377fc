package routing

import android.os.Bundle

/** The route name of a category's product list. */
fun routeDestination(): String = "com.torlanix.base.router.args.SalePageListFragment"

/** The arguments that open the product list of category [categoryId]. */
fun routeArguments(categoryId: Int): Bundle = Bundle().apply { putInt("categoryId", categoryId) }
