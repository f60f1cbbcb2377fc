/*
 * Handles a click on a catering reservation item. It records an analytics click with the adapter's
 * page name, then opens the item's URL in a web view with controls. The holder's clickListener
 * must be a CateringReservationClickHandler, because the cast is the only route to the adapter and
 * its context.
 */
package app.cms.holder

import app.bootstrap.StringRes2
import app.navigation2.Navigator
import cms.model.CmsCateringReservationItem
import cms.view.CmsAdapter
import analytics.AnalyticsTracker

class CmsCateringReservationClickLambda(
    private val holder: CmsCateringReservationViewHolder
) : (CmsCateringReservationItem) -> Unit {

    override fun invoke(item: CmsCateringReservationItem) {
        val url = item.url
        val listener = holder.clickListener as CmsAdapter.CateringReservationClickHandler
        AnalyticsTracker.getInstance().trackClick(
            listener.adapter.context.getString(StringRes2.fa_cms_catering_reservation_orders),
            null,
            null,
            listener.adapter.pageName,
            null,
            null
        )
        Navigator.openWebViewWithControls(listener.adapter.context, url, false)
    }
}
