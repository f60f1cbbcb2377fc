package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The cart's other delivery options; the one at [selectedPosition] starts selected. */
class ShoppingCartDeliveryOtherOptionFragment : Fragment() {

    /** The position the cart passed in under "selected_position"; 0 without one. */
    val selectedPosition: Int
        get() = arguments?.getInt(ARG_SELECTED_POSITION) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.scrollToPosition(selectedPosition)
        }

    companion object {
        const val ARG_SELECTED_POSITION = "selected_position"
    }
}
