/*
 * Builds the instalment offer screen from its layout. It sets the fixed texts once and wires the
 * bar's back icon and both buttons. It then hands the title, proceed button and description to a
 * UiObserver that follows balanceState. The view model is scoped to the activity, so this screen
 * reads the same state object as other fragments of that activity.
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
import app.invitecode.UiObserver
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.IdRes2
import app.wallet.ui.InstalmentClickListener
import app.wallet.ui.LayoutRes
import app.wallet.ui.StringResources
import app.wallet.ui.WalletViewModel2
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * Offers instalments for one credit card (its uuid comes as "param1"); going on opens the card web
 * page in instalment mode.
 */
class InstalmentFragment : Fragment() {
    val viewModel: WalletViewModel2 by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutRes.fragment_open_instalment, container, false)
        val toolbar = root.findViewById<SimpleToolBar>(IdRes2.open_instalment_toolbar)
        val title = root.findViewById<TextView>(IdRes2.open_installment_title)
        val banks = root.findViewById<TextView>(IdRes2.open_installment_banks)
        val description = root.findViewById<TextView>(IdRes2.open_instalment_description)
        val proceed = root.findViewById<TextView>(IdRes2.open_instalment_positive_btn)
        val cancel = root.findViewById<TextView>(IdRes2.open_instalment_negative_btn)
        // The window belongs to the activity, so this colour stays after the fragment is gone
        // until another screen sets its own.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorRes.black_100)
        toolbar.setNavigationButton(DrawableRes2.icon_common_back, requireContext().getColor(ColorRes.black_900)) {
            // Goes through the dispatcher, so registered back callbacks run just as they do for
            // the system back key.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(getString(StringResources.open_instalment_title))
        title.text = getString(StringResources.open_instalment_title)
        banks.text = getString(StringResources.instalment_accept_cards)
        // One listener class serves both buttons; the index 0 or 1 it is given picks which action
        // it runs.
        proceed.setOnClickListener(InstalmentClickListener(this, 0))
        cancel.setOnClickListener(InstalmentClickListener(this, 1))
        // Bound to viewLifecycleOwner, so updates stop once this view is destroyed and never reach
        // views of an old hierarchy.
        viewModel.balanceState.observe(viewLifecycleOwner, UiObserver(title, proceed, description, this))
        return root
    }
}
