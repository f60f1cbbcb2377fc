package member

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import y6.RetailStoreServiceType

/** Makes the popups the cart hint opens, by their class names as the routes name screens. */
class PopupFactory {

    /** The quick checkout popup of the member's cart, for the chosen way of shipping. */
    fun createOrderInfoPopup(serviceType: RetailStoreServiceType): DialogFragment {
        val popup = FragmentFactory().instantiate(javaClass.classLoader!!, ORDER_INFO_POPUP) as DialogFragment
        popup.arguments = bundleOf(ARG_SERVICE_TYPE to serviceType)
        return popup
    }

    private companion object {
        const val ORDER_INFO_POPUP = "com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup"
        const val ARG_SERVICE_TYPE = "arg_service_type"
    }
}
