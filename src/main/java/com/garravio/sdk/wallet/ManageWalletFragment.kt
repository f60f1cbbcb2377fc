/*
 * Shows the wallet's stored values and credit cards. It does this through Compose, hosted inside
 * an XML layout that also holds a toolbar and a progress bar. The activity-scoped WalletViewModel2
 * supplies the access token and user that build the fragment-scoped ManageViewModel.
 * ManageViewModel's LiveData then drives both the Compose content and the classic view observers.
 * Data is requested in onResume rather than at view creation, so it is fetched again every time
 * the fragment resumes. Token refreshes are handed back to the shared model through
 * observeViewModel.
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
import app.invitecode.ProgressBarObserver
import app.invitecode.SkuListObserver
import app.shophome.ChangeObserver
import app.wallet.ui.CreditCardScreen
import app.wallet.ui.ManageViewModel
import app.wallet.ui.NoOpUnitAction
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.listenForCardAdded
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel
import com.garravio.sdk.wallet.view.SimpleToolBar

class ManageWalletFragment : Fragment() {
    /**
     * Activity-scoped, so the token and user it holds are the same instance seen by other
     * fragments of this activity.
     */
    val sharedViewModel: WalletViewModel2 by activityViewModels()

    /**
     * The factory runs lazily on the first access of manageViewModel, so accessToken and user are
     * read at that moment, not when the fragment is constructed.
     */
    private val manageViewModel by viewModels<ManageViewModel>(
        factoryProducer = {
            WalletViewModelFactory(
                requireContext().loadWalletConfig(),
                sharedViewModel.accessToken,
                sharedViewModel.user
            )
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_manage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val simpleToolBar = view.findViewById<SimpleToolBar>(R.id.manage_toolbar)
        val composeView = view.findViewById<ComposeView>(R.id.manage_compose)
        val passCodeBar = view.findViewById<ProgressBar>(R.id.manage_progressbar)
        // This changes the status bar for the whole activity window, not only for this fragment.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.black_800)
        // The close icon goes through the dispatcher, so any registered back callbacks run exactly
        // as for a system back press.
        simpleToolBar.setNavigationButton(R.drawable.icon_common_close,
            requireContext().getColor(R.color.black_100),
            { requireActivity().onBackPressedDispatcher.onBackPressed() })
        simpleToolBar.setTitleColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_100
            )
        )
        // observeAsState converts the LiveData into Compose state. Until the first emission, theme
        // is a default WalletThemeColor, cards is an empty list and storedValues is null.
        composeView.setContent {
            val theme = manageViewModel.state.observeAsState(
                initial = WalletThemeColor()
            )
            val storedValues = manageViewModel.storedValues.observeAsState()
            val cards = manageViewModel.cards.observeAsState(emptyList())
            CreditCardScreen(
                theme.value,
                storedValues = storedValues.value,
                onStoredValueClick = SelectStoredCardRef(manageViewModel),
                cards = cards.value,
                onInstallmentNavigationClick = NavigateRef(
                    this@ManageWalletFragment
                )
            )
        }
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // even if the fragment instance survives.
        sharedViewModel.balanceState.observe(
            viewLifecycleOwner,
            SkuListObserver(this, simpleToolBar, passCodeBar)
        )
        manageViewModel.loading.observe(viewLifecycleOwner, ProgressBarObserver(passCodeBar, 2))
        manageViewModel.error.observe(viewLifecycleOwner, ChangeObserver(this))
        // sharedViewModel::updateToken is bound to the current shared instance and passed as the
        // token callback.
        observeViewModel(this@ManageWalletFragment, manageViewModel, sharedViewModel::updateToken)
        listenForCardAdded(NoOpUnitAction)
    }

    /**
     * getInfo runs on every resume, including the first one after onViewCreated, so returning from
     * a screen that paused this one triggers another fetch.
     */
    override fun onResume() {
        super.onResume()
        manageViewModel.getInfo()
    }

    companion object {
        private const val defaultIndex = 0
    }
}
