/*
 * A click listener that opens the MyTradesOrder page as a web route, built from the router and a
 * MyTradesOrderArgs bundle, using the holder's context at tap time.
 */
package app.brivanor.ui

import android.view.View
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import routing.RouteFacade
import router.AppRouter

/** Opens the member's orders from the shipping counts row. */
class LineBindingCancelClickListener(private val holder: DeliveryStatusViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        RouteFacade.createWebRoute(
            AppRouter,
            WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs().toBundle()),
        ).navigate(holder.context, null)
    }
}
