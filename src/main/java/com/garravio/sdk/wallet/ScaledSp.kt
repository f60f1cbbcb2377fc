/*
 * Builds the welcome screen from its layout. It sets the description, wires the bar's close icon
 * to the activity's back dispatcher and the next-step button to a ClickHandler. A UiObserver on
 * the shared balanceState then fills the bar, the title and the button.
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
import app.wallet.ui.LayoutRes
import app.wallet.ui.StringResources
import app.wallet.ui.WalletViewModel2
import clicklisteners.ClickHandler
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * The welcome page shown before verification or activation when the host asks for it; the theme
 * fills in its title with the wallet's name, and its button goes on to the next step.
 */
class ScaledSp : Fragment() {
    /**
     * Scoped to the activity, so it is the same instance every fragment of that activity gets from
     * activityViewModels.
     */
    val activityViewModel: WalletViewModel2 by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutRes.fragment_welcome, container, false)
        val toolbar = root.findViewById<SimpleToolBar>(IdRes2.toolbar)
        val title = root.findViewById<TextView>(IdRes2.wallet_title)
        val description = root.findViewById<TextView>(IdRes2.wallet_desc)
        val nextStep = root.findViewById<TextView>(IdRes2.next_step)
        // Set on the activity's window, so the colour outlives this fragment.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorRes.black_100)
        toolbar.setNavigationButton(DrawableRes2.icon_common_close, requireContext().getColor(ColorRes.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        description.text = getString(StringResources.welcome_description)
        nextStep.setOnClickListener(ClickHandler(this))
        // The observer also receives the fragment; bound to viewLifecycleOwner, it stops when this
        // view is destroyed.
        activityViewModel.balanceState.observe(viewLifecycleOwner, UiObserver(toolbar, this, title, nextStep))
        return root
    }
}
