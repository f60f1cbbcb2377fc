/*
 * Shows a bottom sheet whose Compose content lists one clickable button per card entry of the
 * manage view model, painted in its card colors. A progress bar follows the view model's busy
 * state. The view model is built from the wallet config and from the access token and user of the
 * activity-wide wallet view model. A tap hands the entry to a CardEntryReference over the view
 * model. The balance, limit, error and restriction states go to WalletObserver2 instances with
 * codes 0 to 3.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.WalletManageViewModel
import app.wallet.ui.WalletObserver2
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.dpToSp
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The ways to add a card: one button per extra provider the wallet settings list, then the plain
 * credit-card page. Choosing one opens its page; listener runs when that page cannot be had.
 */
class AddCreditCardBottomSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    private val sharedViewModel: WalletViewModel2 by activityViewModels()

    /**
     * The factory runs only when the view model is first created, so the context, token and user
     * are read then, after the fragment is attached.
     */
    val viewModel: WalletManageViewModel by viewModels {
        WalletViewModelFactory(loadWalletConfig(requireContext()), sharedViewModel.accessToken, sharedViewModel.user)
    }

    var listener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutRes.bottom_sheet_add_credit_card, container, false)
        val compose = root.findViewById<ComposeView>(IdRes2.bottom_sheet_compose)
        val progressBar = root.findViewById<ProgressBar>(IdRes2.bottom_sheet_progressbar)
        // Disposes the composition when the fragment's view is destroyed, not when the fragment
        // is.
        compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        compose.setContent {
            // A default WalletThemeColor is used until colors arrive, and a null entry list shows
            // no buttons.
            val colors = viewModel.cardColors.observeAsState(WalletThemeColor()).value
            val entries = viewModel.cardItems.observeAsState().value.orEmpty()
            val onSelect = CardEntryReference(viewModel)
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                entries.forEach { entry ->
                    Text(
                        text = entry.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 6.dp)
                            .background(Color(colors.primary), RoundedCornerShape(4.dp))
                            .clickable { onSelect(entry) }
                            .padding(vertical = 12.dp),
                        color = Color(colors.minor),
                        fontSize = 14.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // A null busy value hides the progress bar.
        viewModel.isBusy.observe(viewLifecycleOwner) { progressBar.isVisible = it == true }
        // Each observer is bound to the view's lifecycle, so it detaches with the view and is not
        // added twice when the view is recreated.
        sharedViewModel.balanceState.observe(viewLifecycleOwner, WalletObserver2(this, 0))
        sharedViewModel.limitState.observe(viewLifecycleOwner, WalletObserver2(this, 1))
        viewModel.errorMessage.observe(viewLifecycleOwner, WalletObserver2(this, 2))
        viewModel.isRestricted.observe(viewLifecycleOwner, WalletObserver2(this, 3))
        observeViewModel(this, viewModel, sharedViewModel::updateToken)
        return root
    }
}
