/*
 * Shows the restricted-access screen: inflates its layout, colors the status bar, and wires the
 * close button to back navigation. It also binds the wallet's limit and balance states to the
 * screen's views. All setup happens inside onCreateView on the newly inflated view. The observed
 * model is shared with the host activity.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import ui.observers.SwitchingObserver
import app.invitecode.UiObserver
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2 as DrawableRes
import app.wallet.ui.IdRes2 as IdRes
import app.wallet.ui.LayoutRes
import app.wallet.ui.WalletViewModel2

class RestrictedFragment : Fragment() {

    private val viewModel by activityViewModels<WalletViewModel2>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are looked up on the inflated view v, because the fragment's own view is not set
        // until onCreateView returns.
        return inflater.inflate(LayoutRes.fragment_restricted, container, false).also { v ->
            val toolbar = v.findViewById<SimpleToolBar>(IdRes.restricted_toolbar)
            val title = v.findViewById<TextView>(IdRes.restricted_title)
            val description = v.findViewById<TextView>(IdRes.restricted_description)
            val forgetPasscode = v.findViewById<TextView>(IdRes.forget_passcode_entry)
            requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorRes.black_800)
            toolbar.setNavigationButton(
                DrawableRes.icon_common_close, requireContext().getColor(ColorRes.black_100)
            ) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // Limit state drives the description. Balance state drives the title, toolbar and
            // forgot-passcode entry. Both observers stop with the view lifecycle.
            viewModel.limitState.observe(viewLifecycleOwner, SwitchingObserver(description, this))
            viewModel.balanceState.observe(viewLifecycleOwner, UiObserver(title,this, toolbar, forgetPasscode))
        }
    }
}
