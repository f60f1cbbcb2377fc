/*
 * Builds the passcode entry screen from an inflated layout holding a toolbar, a progress layer and
 * a Compose keypad. Two view models work together: WalletViewModel2 comes from the activity store
 * and is shared, while flowViewModel belongs to this fragment and is built from the wallet config
 * plus the shared model's access token and user. The Compose content reads the colors, the title
 * and the digit count from flowViewModel and sends taps back to it. Other LiveData feed observers
 * for page state, busy state, messages, errors and the confirmed passcode. While the view lives,
 * back presses open a confirmation dialog.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.invitecode.UiObserver
import app.login.social.ViewModelFactory
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.GrantTokenProvider
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.PassCodeScreen
import app.wallet.ui.PasscodeTitleFragmentMapper
import app.wallet.ui.StringResources
import app.wallet.ui.WalletFragmentObserver
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.invitecode.ProgressBarObserver as ProgressLambda

class PasscodeFragment2 : Fragment() {
    val passCodeViewModel: WalletViewModel2 by createViewModelLazy(WalletViewModel2::class, { requireActivity().viewModelStore })
    /**
     * The factory runs only when the model is first created, so the token and user are read once.
     * A recreated fragment gets the existing model without reading them again.
     */
    val flowViewModel: PasscodeViewModel<PasscodeStatus> by viewModels {
        val config = loadWalletConfig(requireContext())
        val accessToken = passCodeViewModel.accessToken
        val user = passCodeViewModel.user
        ViewModelFactory(GrantTokenProvider(config, accessToken, user))
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutRes.fragment_pass_code, container, false)
        val pageLayout = view.findViewById<View>(IdRes2.pass_code_page)
        val toolBar = view.findViewById<SimpleToolBar>(IdRes2.pass_code_toolbar)
        val composeView = view.findViewById<ComposeView>(IdRes2.passcode_compose)
        val progressBar = view.findViewById<ProgressBar>(IdRes2.pass_code_progressbar)
        val progressLayout = view.findViewById<View>(IdRes2.passcode_progressbar_layer)
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), ColorRes.black_800))
        // Closing goes through the dispatcher, so it reaches the same confirmation callback as a
        // system back press.
        toolBar.setNavigationButton(DrawableRes2.icon_common_close, requireContext().getColor(ColorRes.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The composition is released together with the fragment's view, not with the fragment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val colorTheme = flowViewModel.colorState.observeAsState()
            val primaryColor = Color.parseColor(colorTheme.value?.primaryColor)
            val secondaryColor = Color.parseColor(colorTheme.value?.minorColor)
            // isConfirmStage passes through PasscodeTitleFragmentMapper to get the title text.
            // Until that emits, the new-passcode title is shown.
            val titleData = flowViewModel.isConfirmStage.map(PasscodeTitleFragmentMapper(this@PasscodeFragment2)::apply)
            val title = titleData.observeAsState(getString(StringResources.setting_new_passcode_title))
            // The digit count starts at 0 before filledDigits has a value, so the pad opens empty.
            val currentLength = flowViewModel.filledDigits.observeAsState(0).value
            // Digit presses and deletions go back to flowViewModel, which updates filledDigits and
            // so recomposes this screen.
            PassCodeScreen(title.value, primaryColor, secondaryColor, currentLength,
                AppendDigitReference(flowViewModel), RemoveLastDigitRef(flowViewModel))
        }
        // requireArguments throws if the fragment was created without arguments.
        flowViewModel.useCase.restoreState(requireArguments())
        // Every observer uses the view lifecycle owner, so it stops with the view and is not
        // duplicated when the view is recreated.
        passCodeViewModel.balanceState.observe(getViewLifecycleOwner(), UiObserver(this, pageLayout, toolBar, progressBar))
        flowViewModel.isBusy().observe(getViewLifecycleOwner(), ProgressLambda(progressLayout, 4))
        // Message, error and confirmed passcode share one observer type and differ only in the
        // second argument.
        flowViewModel.message.observe(getViewLifecycleOwner(), WalletFragmentObserver(this, 0))
        flowViewModel.errorMessage.observe(getViewLifecycleOwner(), WalletFragmentObserver(this, 1))
        flowViewModel.confirmedPasscode.observe(getViewLifecycleOwner(), WalletFragmentObserver(this, 2))
        // Ask for confirmation before leaving the passcode flow
        requireActivity().onBackPressedDispatcher.addCallback(getViewLifecycleOwner()) {
            // The callback goes away with the view. Each press builds a new WalletHomeFragment
            // with the interrupt text and a positive action that gets both this callback and the
            // fragment.
            val dialog = WalletHomeFragment()
            dialog.setDescription(getString(StringResources.back_interrupt_description))
            dialog.setPositiveButton(null, BackPressCallbackAction(this, this@PasscodeFragment2))
            dialog.showIn(requireActivity())
        }
        // The bound updateToken reference writes into the shared activity-scoped model.
        observeViewModel(this, flowViewModel, passCodeViewModel::updateToken)
        return view
    }
    companion object {
        const val BASE_ID = 0
    }
}
