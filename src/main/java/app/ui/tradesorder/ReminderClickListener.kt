/*
 * Click handler whose behaviour is chosen by the integer position it is built with, so one class
 * serves several reminder views. Most positions change the reminder through the controller's
 * performAction, some also hide it, and each of those records an analytics string. Position 2
 * opens the trades order list screen, and any unmatched position opens the shop information screen
 * on its customer-service tab.
 */
package app.ui.tradesorder

import android.os.Bundle
import android.view.View
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.px.tradesorder.ReminderAction
import com.torlanix.px.tradesorder.TradesOrderReminderController
import core.R
import navigation.target.ContentFragmentNavigation
import app.navigation2.Navigator
import s3.ActivityRouter

class ReminderClickListener(
    private val controller: TradesOrderReminderController,
    private val clickPosition: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Positions 1 and 5 behave the same, and positions 0 and 3 differ only in the tracked
        // string.
        when (clickPosition) {
            0 -> {
                controller.performAction(ReminderAction.Collapse)
                controller.hide()
                controller.track(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_click_to_collapse))
            }
            1 -> {
                controller.performAction(ReminderAction.Expand)
                controller.track(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_click_to_expand))
            }
            2 -> {
                // Opens the route by its string name with MyTradesOrderArgs(null, 1) and leaves
                // the reminder itself unchanged.
                ActivityRouter.create(
                    "com.torlanix.base.router.args.MyTradesOrder",
                    MyTradesOrderArgs(null, 1).toBundle()
                ).start(controller.activity, null)
                controller.track(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_list))
            }
            3 -> {
                controller.performAction(ReminderAction.Collapse)
                controller.hide()
                controller.track(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_confirm))
            }
            4 -> {
                controller.performAction(ReminderAction.Dismiss)
                controller.hide()
                controller.track(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_click_to_close))
            }
            5 -> {
                controller.performAction(ReminderAction.Expand)
                controller.track(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_click_to_expand))
            }
            else -> {
                // Reached, for example, by position 6, which the observer attaches to the service
                // link text; this branch records no tracking event.
                val args = Bundle().apply {
                    putString("shop_information_default_tab", "shop_information_type_customer_service")
                }
                val navigator = Navigator.createShopInformationTab(args)
                (navigator as ContentFragmentNavigation).start(controller.activity)
            }
        }
    }
}
