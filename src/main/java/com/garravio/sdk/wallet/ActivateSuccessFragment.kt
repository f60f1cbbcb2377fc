/*
 * Shows the success page after activation and shares WalletViewModel2 with the rest of the
 * activity. Exit, the back key, the toolbar close icon and the listenCardBinding registration all
 * end in openNextPage, which shows ManageWalletFragment with NavigationAction2.Replace. The credit
 * card entry instead pushes WalletCardFragment with NavigationAction2.AddStack and passes the view
 * model's card URL.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.R
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.listenForCardAdded as listenCardBinding
import app.wallet.ui.showFragment
import com.garravio.sdk.wallet.view.SimpleToolBar

class ActivateSuccessFragment : Fragment() {

    /**
     * Scoped to the activity's ViewModelStore, so this fragment gets the same instance as any
     * other fragment that asks the activity store for WalletViewModel2.
     */
    private val viewModel by createViewModelLazy(WalletViewModel2::class, { requireActivity().viewModelStore })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_activate_success, container, false)
        val page = view.findViewById<View>(R.id.activate_success_page)
        val exit = view.findViewById<TextView>(R.id.activate_success_exit)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.activate_success_toolbar)
        val titleSuccess = view.findViewById<ImageView>(R.id.check_icon)
        val activateSuccessTitle = view.findViewById<TextView>(R.id.activate_success_title)
        val activateSuccessDesc = view.findViewById<TextView>(R.id.activate_success_description)
        val creditCard = view.findViewById<View>(R.id.credit_card_entry)
        val storedValue = view.findViewById<View>(R.id.stored_value_entry)

        // The window belongs to the activity, so this colour stays after the page is left until
        // another screen sets its own.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.black_800)
        toolbar.setRightIcon(icon = R.drawable.icon_common_close,
            iconColor = requireContext().getColor(R.color.black_100)) {
            // Back is dispatched here rather than handled, so it reaches the callback added in
            // onViewCreated and ends in openNextPage.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        exit.setOnClickListener { openNextPage() }
        creditCard.setOnClickListener { openCreditCard() }
        storedValue.setOnClickListener { openStoredValue() }

        viewModel.balanceState.observe(viewLifecycleOwner) { }
        return view
    }

    private fun openCreditCard() {
        requireActivity().showFragment(WalletCardFragment(), Bundle().apply {
            // The card URL is read when the entry is clicked and passed under the key "param3".
            putString("param3", viewModel.creditCardUrl)
        }, NavigationAction2.AddStack)
    }

    private fun openStoredValue(){

    }

    private fun openNextPage() {
        requireActivity().showFragment(ManageWalletFragment(),
            navigationAction = NavigationAction2.Replace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation moves on to the next page instead of returning
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            openNextPage()
        }
        // Runs openNextPage when listenCardBinding calls back, which is the same target as exit
        // and back.
        listenCardBinding(this::openNextPage)
    }
}
