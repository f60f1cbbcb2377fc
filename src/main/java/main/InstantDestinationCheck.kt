package main

import barcode.BarcodeDialog
import com.torlanix.nineyirouter.airport.Airport

/**
 * A launch that names an app path to open at once ("instantDestination"): the member barcode, or
 * any route of the route table.
 */
class InstantDestinationCheck(val params: StartupParams) : () -> Boolean {
    override fun invoke(): Boolean {
        val activity = params.activity ?: return false
        val destination = activity.intent?.getStringExtra("instantDestination") ?: return false
        if (destination == MEMBER_BARCODE) {
            BarcodeDialog().show(activity)
        } else {
            val route = Airport.find(destination) ?: return false
            route.navigate(activity, null)
        }
        params.routed()
        return true
    }

    companion object {
        const val MEMBER_BARCODE = "/membercard/barcode"
    }
}
