/*
 * Handles a click by opening one of two destinations, chosen by the clickType fixed at
 * construction and launched with a context taken from the owning header view holder.
 */
package app.brivanor.ui

import android.view.View
import app.navigation2.Navigator
import navigation.ActionCommand as PageDestination
import router.AppRouter
import router.AppRouter.toMemberCard

class ClickDispatcher(
    private val owner: BrivaNorHeaderViewHolder,
    private val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // clickType 0 opens the member card route; any other type opens the location pickup
        when (clickType) {
            0 -> {
                AppRouter.toMemberCard().navigate(owner.context, null)
            }
            else -> {
                // The cast to PageDestination throws if Navigator returns another type.
                val path = Navigator.createPickupLocationSelect(null)
                (path as PageDestination).launch(owner.itemView.context)
            }
        }
    }
}
