/*
 * Passcode entry screen. An AuthFlowSession is built from the wallet config plus the shared
 * model's token and user, and it backs the fragment-scoped PasscodeViewModel. All wiring happens
 * in onCreateView, inside the apply block of the inflated view. Compose renders the keypad from
 * colorState, the title mapped from isConfirmStage and the filledDigits count. Key presses return
 * to the view model through AppendDigitReference and RemoveLastReference. A back callback
 * registered here replaces leaving the screen with a confirmation dialog. That callback is also
 * handed to the observer of confirmedPasscode.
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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import ui.observers.SwitchingObserver
import app.login.social.ViewModelFactory
import app.invitecode.UiObserver
import app.invitecode.ProgressBarObserver as BusyLayerObserver
import app.wallet.ui.AuthFlowSession
import app.wallet.ui.DialogPasscodeTitleMapper
import app.wallet.ui.FlowViewModel
import app.wallet.ui.PassCodeObserver
import app.wallet.ui.PassCodeScreen
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel
import com.garravio.sdk.wallet.view.SimpleToolBar

class WalletFragment : Fragment() {

    val sharedViewModel by activityViewModels<WalletViewModel2>()

    val lockViewModel by activityViewModels<FlowViewModel>()
    /**
     * The factory is lazy, so sharedViewModel's accessToken and user are read on the first access
     * of viewModel, which happens inside onCreateView.
     */
    val viewModel: PasscodeViewModel<PasscodeErrorAction> by viewModels(
        factoryProducer = {
            ViewModelFactory(
                AuthFlowSession(
                    requireContext().loadWalletConfig(),
                    sharedViewModel.accessToken,
                    sharedViewModel.user
                )
            )
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inside apply, the receiver is the inflated view, so findViewById searches it. The
        // fragment itself must be named explicitly as this@WalletFragment.
        val view = inflater.inflate(R.layout.fragment_pass_code, container, false).apply {
            val wrappedBackgroundView = findViewById<View>(R.id.pass_code_page)
            val simpleToolBar = findViewById<SimpleToolBar>(R.id.pass_code_toolbar)
            val composeView = findViewById<ComposeView>(R.id.passcode_compose)
            val passCodeBar = findViewById<ProgressBar>(R.id.pass_code_progressbar)
            val passCodeBarWrapper =
                findViewById<View>(R.id.passcode_progressbar_layer)
            requireActivity().window.statusBarColor =
                ContextCompat.getColor(requireContext(), R.color.black_800)
            // The close button calls onBackPressed, so it reaches the back callback registered
            // further down and shows the same dialog as a system back press.
            simpleToolBar.setNavigationButton(R.drawable.icon_common_close,
                requireContext().getColor(R.color.black_100),
                { requireActivity().onBackPressedDispatcher.onBackPressed() })
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view lifecycle rather than to window detachment.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                val colorState = viewModel.colorState.observeAsState()
                val primaryColor = Color.parseColor(colorState.value?.primaryColor)
                val secondaryColor = Color.parseColor(colorState.value?.minorColor)
                // DialogPasscodeTitleMapper::apply turns each isConfirmStage value into the title
                // text. The setting-passcode string is shown until the first emission.
                val isConfirmStage = viewModel.isConfirmStage.map(
                    DialogPasscodeTitleMapper(
                        this@WalletFragment
                    )::apply
                )
                val title = isConfirmStage.observeAsState(
                    initial = requireContext().getString(
                        R.string.setting_your_passcode_title
                    )
                )
                // filledDigits starts at 0 and feeds filledCount, so the screen shows no filled
                // positions before any input.
                val length = viewModel.filledDigits.observeAsState(
                    initial = 0
                )
                PassCodeScreen(
                        title.value,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        filledCount = length.value,
                        onAppendDigit = AppendDigitReference(viewModel),
                        onRemoveLast = RemoveLastReference(viewModel)
                )
            }
            // requireArguments throws if the fragment was created without arguments. The use case
            // restores its state from these arguments before any observers below are attached.
            val arguments =
                requireArguments()
            viewModel.useCase.restoreState(arguments)

            sharedViewModel.balanceState.observe(
                viewLifecycleOwner,
                UiObserver(
                    this@WalletFragment,
                    wrappedBackgroundView,
                    simpleToolBar,
                    passCodeBar
                )
            )
            viewModel.isBusy().observe(viewLifecycleOwner, BusyLayerObserver(passCodeBarWrapper, 2))
            // message and errorMessage each get their own PassCodeObserver, which differ only in
            // the integer argument.
            viewModel.message.observe(
                viewLifecycleOwner,
                PassCodeObserver(this@WalletFragment, 0)
            )
            viewModel.errorMessage.observe(
                viewLifecycleOwner,
                PassCodeObserver(this@WalletFragment, 1)
            )
            // The callback is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed. Because it is enabled on registration, every back press while this view
            // exists opens the dialog instead of leaving.
            val backPressed = requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                // Inside the lambda, this@addCallback is the OnBackPressedCallback itself. It is
                // passed to BackPressHandler together with the fragment and attached as the
                // dialog's positive action.
                WalletHomeFragment().apply {
                    setDescription(this@WalletFragment.getString(R.string.back_interrupt_description))
                    setPositiveButton(
                        null,
                        BackPressHandler(
                            this@addCallback,
                            this@WalletFragment
                        )
                    )
                }.showIn(requireActivity())
            }
            // SwitchingObserver receives the backPressed callback, which gives it a handle on the
            // interception when confirmedPasscode emits.
            viewModel.confirmedPasscode.observe(
                viewLifecycleOwner,
                SwitchingObserver(this@WalletFragment, backPressed)
            )
            // This uses the same token callback pattern as the manage screen, bound to the current
            // shared model.
            observeViewModel(this@WalletFragment, viewModel, sharedViewModel::updateToken)
        }
        return view
    }

    companion object {
        private const val defaultIndex = 0
    }
}
