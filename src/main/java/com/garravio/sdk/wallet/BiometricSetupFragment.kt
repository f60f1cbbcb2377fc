/*
 * Runs the passcode setup screen. It wires the layout's views and draws the passcode pad in
 * Compose from the passcode view model's colors, confirm stage and filled digit count, and typed
 * digits go back through the append and remove references. The passcode view model is scoped to
 * this fragment but is built from the token and user held by the activity-wide wallet view model.
 * The shared view model's updateToken is handed to observeViewModel. Back presses, including the
 * toolbar's close button, reach a callback that asks for confirmation first.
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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.invitecode.UiObserver
import app.login.social.ViewModelFactory
import app.wallet.ui.ColorRes
import app.wallet.ui.ContextPasscodeTitleMapper
import app.wallet.ui.DrawableRes2
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.PassCodeScreen
import app.wallet.ui.StringResources
import app.wallet.ui.VerifyApi
import app.wallet.ui.WalletStateObserver2
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel
import app.wallet.ui.showFragment

class BiometricSetupFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Activity-scoped, so this is the same instance the hosting activity and other fragments of it
     * get; the passcode factory below reads its accessToken and user.
     */
    val sharedViewModel: WalletViewModel2 by activityViewModels()

    /**
     * Built lazily: the factory block runs on first access inside onCreateView, so accessToken and
     * user are read at that moment, and requireContext() needs the fragment to be attached by
     * then.
     */
    val passCodeViewModel: PasscodeViewModel<PasscodeErrorAction> by viewModels {
        val token = VerifyApi(
            loadWalletConfig(requireContext()),
            sharedViewModel.accessToken,
            sharedViewModel.user
        )
        ViewModelFactory(token)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        val rootView = inflater.inflate(LayoutRes.fragment_pass_code, container, false)
        val page = rootView.findViewById<View>(IdRes2.pass_code_page)
        val toolbar = rootView.findViewById<SimpleToolBar>(IdRes2.pass_code_toolbar)
        val passCodeCompose = rootView.findViewById<ComposeView>(IdRes2.passcode_compose)
        val progressBar = rootView.findViewById<ProgressBar>(IdRes2.pass_code_progressbar)
        val progressBackground = rootView.findViewById<View>(IdRes2.passcode_progressbar_layer)

        // The colour only shows because WalletActivity sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS in
        // its onCreate.
        requireActivity().run {
            val subColors = ContextCompat.getColor(requireContext(), ColorRes.black_800)
            window.statusBarColor = subColors
        }


        toolbar.setNavigationButton(
            DrawableRes2.icon_common_close,
            requireContext().getColor(ColorRes.black_100)
        ) {
            // Goes through the dispatcher rather than closing directly, so the close button
            // reaches the same confirmation callback registered below.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Ties disposal of the composition to the fragment's view lifecycle, so its observers are
        // released when the view is destroyed even if the fragment stays on the back stack.
        passCodeCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        passCodeCompose.setContent {
            val colors = passCodeViewModel.colorState.observeAsState()

            val primaryColor = Color.parseColor(colors.value?.primaryColor)
            val minorColor = Color.parseColor(colors.value?.minorColor)
            // Maps isConfirmStage to the title text; until it emits, the initial value given to
            // observeAsState shows the setting-passcode title.
            val titleMapper = passCodeViewModel.isConfirmStage.map(
                ContextPasscodeTitleMapper(this)::apply
            )
            val titleState =
                titleMapper.observeAsState(requireContext().getString(StringResources.setting_your_passcode_title))
            // Starts at 0 filled digits until the view model emits.
            val currentLength = passCodeViewModel.filledDigits.observeAsState(0)
            // The screen only renders; digit input flows back into the passcode view model through
            // the two reference objects.
            PassCodeScreen(
                title = titleState.value,
                primaryColor,
                minorColor,
                currentLength.value,
                AppendDigitReference(passCodeViewModel),
                RemoveLastReference(passCodeViewModel)
            )
        }

        // Balance state drives the page, toolbar and progress bar through UiObserver, bound to the
        // view lifecycle so it stops when the view is destroyed.
        sharedViewModel.balanceState.observe(
            viewLifecycleOwner,
            UiObserver(this, page, toolbar, progressBar)
        )
        // Shows the layer behind the progress bar while the passcode view model reports it is
        // busy.
        passCodeViewModel.isBusy().observe(viewLifecycleOwner) { visible ->
            progressBackground.isVisible = visible
        }
        // The three streams share one observer class, and each instance gets its own integer: 0, 1
        // and 2.
        passCodeViewModel.message.observe(viewLifecycleOwner, WalletStateObserver2(this, 0))
        passCodeViewModel.errorMessage.observe(viewLifecycleOwner, WalletStateObserver2(this, 1))
        passCodeViewModel.confirmedPasscode.observe(viewLifecycleOwner, WalletStateObserver2(this, 2))
        // Registered against viewLifecycleOwner, so it is active only while this view is started
        // and is removed with it; the dispatcher calls the most recently added enabled callback
        // first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Ask before leaving the passcode setup.
            WalletHomeFragment()
                .apply {
                    setDescription(
                        this@BiometricSetupFragment.getString(StringResources.back_interrupt_description))
                    // The positive button gets this callback and the fragment, so leaving is
                    // handled by DisableBackCallback, not here.
                    setPositiveButton(null, DisableBackCallback(this@addCallback, this@BiometricSetupFragment))
                }.showIn(requireActivity())
        }

        // Passes the shared view model's updateToken to observeViewModel as the callback for this
        // passcode view model.
        observeViewModel(this, passCodeViewModel, sharedViewModel::updateToken)
        return rootView
    }

    fun openPopStackScreen() {
        // Called from the error dialog's dismiss listener below.
        requireActivity().showFragment(
            fragment = ActivateSuccessFragment(),
            navigationAction = NavigationAction2.PopStackAndAdd
        )
    }


    /**
     * Biometrics cannot be used on this device now: says so, then finishes the activation without
     * them.
     */
    fun showErrorDialog() {
        ErrorDialogFragment2().apply {
            title = this@BiometricSetupFragment.getString(StringResources.biometrics_user_setting_dialog_title)
            message = this@BiometricSetupFragment.getString(StringResources.biometrics_user_setting_dialog_desc)
            setDismissListener { openPopStackScreen() }
        }.show(requireActivity().supportFragmentManager, "wallet.error")
    }
}
