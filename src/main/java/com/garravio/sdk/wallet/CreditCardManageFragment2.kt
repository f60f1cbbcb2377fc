/*
 * Builds the credit card management screen: a toolbar, a Compose card list fed by the
 * fragment-scoped card model, and a progress bar. List callbacks are handler objects bound to that
 * model or to this fragment. LiveData from the card model and the activity-shared wallet model go
 * to observers tied to the view lifecycle. A deletion result and a card-added listener feed back
 * into the card model.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.view.SimpleToolBar
import kotlinx.coroutines.launch
import app.invitecode.ProgressBarObserver as ViewStateObserver
import walletcore.CardList
import app.wallet.ui.ColorRes
import app.wallet.ui.CreditCardManageViewModel
import app.wallet.ui.DrawableRes2 as DrawableRes
import app.wallet.ui.FragmentResultDispatcher
import app.wallet.ui.IdRes2 as IdRes
import app.wallet.ui.LayoutRes
import app.wallet.ui.StringResources
import app.wallet.ui.WalletEventObserver
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.listenForCardAdded
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel

internal class CreditCardManageFragment2 : Fragment() {

    /**
     * Shared with any fragment of the same activity that requests it.
     */
    private val verificationViewModel by activityViewModels<WalletViewModel2>()

    /**
     * Scoped to this fragment by the owner lambda. The factory runs on first access, so it
     * captures the activity model's access token and user as they are at that moment.
     */
    val creditCardViewModel by viewModels<CreditCardManageViewModel>( {this} ) {
        WalletViewModelFactory(
            loadWalletConfig(requireContext()),
            verificationViewModel.accessToken,
            verificationViewModel.user
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutRes.fragment_credit_card_manage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<SimpleToolBar>(IdRes.credit_card_manage_toolbar)
        val compose = view.findViewById<ComposeView>(IdRes.credit_card_manage_compose)
        val progress = view.findViewById<ProgressBar>(IdRes.credit_card_manage_progressbar)

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorRes.black_100)

        toolbar.setNavigationButton(DrawableRes.icon_common_back, requireContext().getColor(ColorRes.black_900)){
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        toolbar.setTitle(getString(StringResources.credit_card_manage_title))
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), ColorRes.black_900))

        // observeAsState makes the list recompose on each update. Cards start as null, while items
        // and theme fall back to an empty list and a default WalletThemeColor.
        compose.setContent {
            // Each callback comes from invoking a constructor reference, which yields a handler
            // instance bound to the card model or to this fragment.
            CardList(
                cards = creditCardViewModel.cards.observeAsState().value,
                configurations = creditCardViewModel.cardListItems.observeAsState(emptyList()).value,
                theme = creditCardViewModel.walletColor.observeAsState(WalletThemeColor()).value,
                onProviderSelect = ::CardProviderSelectHandler.invoke(creditCardViewModel),
                onSetDefaultSelection = ::SetDefaultCardHandler.invoke(creditCardViewModel),
                onDelete = ::DeleteCardReference.invoke(this),
                onAdd = ::InstallmentNavigationReference.invoke(this)
            )
        }

        // Every observer uses viewLifecycleOwner, so it detaches with the view.
        // WalletEventObserver gets this fragment and a different integer for each source.
        verificationViewModel.balanceState.observe(viewLifecycleOwner, WalletEventObserver(this, 0))
        verificationViewModel.limitState.observe(viewLifecycleOwner, WalletEventObserver(this, 1))
        // Tracks the card model's loading flag, which the handlers and the delete path set to true
        // before launching work.
        creditCardViewModel.loading.observe(viewLifecycleOwner, ViewStateObserver(progress, 7))
        creditCardViewModel.pendingAction.observe(viewLifecycleOwner, WalletEventObserver(this, 2))
        creditCardViewModel.message2.observe(viewLifecycleOwner, WalletEventObserver(this, 3))
        creditCardViewModel.error.observe(viewLifecycleOwner, WalletEventObserver(this, 4))
        // Listens on the activity's fragment manager under "delete.credit.card" for the view's
        // lifetime. A bundle without "credit.card.grant" is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener("delete.credit.card", viewLifecycleOwner, FragmentResultDispatcher("delete.credit.card") { bundle: Bundle ->
            val grant = bundle.getString("credit.card.grant")
            if (grant != null) {
                val viewModel = creditCardViewModel
                val cardId = viewModel.selectedCardId
                // Deleting needs both the grant from the result and the card picked for removal
                if (grant.isNotEmpty() && !cardId.isNullOrEmpty()) {
                    // Raised before launch so progress shows while deleteCard runs.
                    viewModel.loading.value = true
                    viewModel.viewModelScope.launch {
                        viewModel.deleteCard(cardId, grant)
                    }
                }
            }
        })
        // Reloads the card list from the model when a card is added.
        listenForCardAdded { creditCardViewModel.loadCreditCards() }
        // Passes the activity model's updateToken as a callback.
        observeViewModel(this, creditCardViewModel, verificationViewModel::updateToken)
    }
}
