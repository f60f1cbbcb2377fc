/*
 * Shows a centred spinner while it follows two flags of the view model. A true redirectToCart is
 * set back to false and the cart opens; a true isSaleChecked finishes the activity. Both observers
 * are tied to the view's lifecycle, so they stop when the view goes.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import navigation.ActivityFinisher

/**
 * Shown while the cart's sale pages are checked before checkout. Once the checkout request
 * succeeds the member is sent back to the cart and this page closes.
 */
class ShoppingCartCheckSalePageFragment : Fragment() {

    val viewModel: ShoppingCartCheckSalePageViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.redirectToCart.observe(viewLifecycleOwner) { redirect ->
            if (redirect == true) {
                // Reset before opening the cart: LiveData hands its last value to each new
                // observer, so a view made again would otherwise open the cart a second time.
                viewModel.redirectToCart.value = false
                ActivityFinisher.openShoppingCart(context)
            }
        }
        viewModel.isSaleChecked.observe(viewLifecycleOwner) { checked ->
            if (checked == true) {
                ActivityFinisher.finish(activity)
            }
        }
    }
}
