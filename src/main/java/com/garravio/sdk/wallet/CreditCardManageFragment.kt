/*
 * Shows a code verification screen that mixes classic views with Compose: onCreateView inflates
 * the layout, styles the toolbar and status bar, then hosts VerifyScreen in a ComposeView fed by
 * LiveData from two view models. The activity-scoped WalletViewModel2 supplies the user and limit
 * state and feeds the factory of the fragment-scoped VerifyCodeViewModel. Back presses are
 * intercepted to show a WalletHomeFragment with a description instead of the default back
 * handling.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.invitecode.ProgressBarObserver
import app.login.social.ViewModelFactory
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2 as DrawableRes
import app.wallet.ui.IdRes2 as IdRes
import app.wallet.ui.LayoutRes
import app.wallet.ui.NoReceiveSMSSectionState as NoReceiveSmsState
import app.wallet.ui.ScreenObserver
import app.wallet.ui.StringResources
import app.wallet.ui.VerifyApi
import app.wallet.ui.VerifyCodeFieldState
import app.wallet.ui.VerifyCodeViewModel
import app.wallet.ui.VerifyScreen
import app.wallet.ui.WalletMapper
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel
import com.garravio.sdk.wallet.view.SimpleToolBar

class CreditCardManageFragment : Fragment() {


    companion object {
        const val zero = 0
    }
    /**
     * Converts seconds to milliseconds; the Long literal makes the product Long, so 3 gives 3000L
     * and Int.MAX_VALUE gives 2147483647000L without Int overflow.
     */
    fun secondsToMillis(seconds: Int): Long {
        return seconds * 1000L
    }

    /**
     * Scoped to the host activity, so other fragments of that activity that request it the same
     * way share this instance.
     */
    val verifyViewModel: WalletViewModel2 by viewModels(ownerProducer = { requireActivity() })

    /**
     * The factory runs on first access and reads accessToken and user from verifyViewModel at that
     * point, so the fragment must already be attached.
     */
    val stateViewModel: VerifyCodeViewModel<GrantResponse> by viewModels(
        factoryProducer = {
            val repository = loadWalletConfig(requireContext())
            ViewModelFactory(
                VerifyApi(
                    repository,
                    verifyViewModel.accessToken,
                    verifyViewModel.user,
                    1
                )
            )
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutRes.fragment_verify, container, false)
        val composeView = view.findViewById<ComposeView>(IdRes.verify_compose)
        val toolBar: SimpleToolBar = view.findViewById<View>(IdRes.verify_toolbar) as SimpleToolBar
        val progressBar: ProgressBar = view.findViewById<View>(IdRes.verify_progressbar) as ProgressBar;

        // Sets the color for the whole activity window, not just this fragment.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), ColorRes.black_100)
        toolBar.setNavigationButton(
            DrawableRes.icon_common_close,
            requireContext().getColor(ColorRes.black_800)
        ) {
            // Going through the dispatcher lets the callback registered below handle the close
            // button like a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolBar.setTitle(getString(StringResources.passcode_forget_title))
        toolBar.setTitleColor(ContextCompat.getColor(requireContext(), ColorRes.black_900))
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Colors are parsed from the latest colorLiveData value on each recomposition.
            val state = stateViewModel.colorLiveData.observeAsState()
            val primaryColor = Color.parseColor(state.value?.primaryColor)
            val minorColor = Color.parseColor(state.value?.minorColor)
            // limitState is mapped through WalletMapper.apply and shows 0 until it emits; the code
            // field and no-SMS sections start from default states until their LiveData emit.
            VerifyScreen(
                primaryColor = primaryColor,
                minorColor = minorColor,
                verifyViewModel.user.profile.cellphone,
                verifyViewModel.limitState.map(
                    WalletMapper()::apply
                ).observeAsState(initial = 0).value,
                stateViewModel.verifyCodeFieldStateLiveData.observeAsState(
                    initial = VerifyCodeFieldState()
                ).value,
                stateViewModel.noSmsStateLiveData.observeAsState(
                    initial = NoReceiveSmsState()
                ).value
            )
        }

        // ScreenObserver runs the screen reaction selected by the given index
        verifyViewModel.balanceState.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 0)
        )
        verifyViewModel.limitState.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 1)
        )
        // All observers use viewLifecycleOwner, so they are removed with the view and not added
        // twice when it is recreated.
        stateViewModel.doneLiveData.observe(
            viewLifecycleOwner,
            ProgressBarObserver(progressBar, 5)
        )
        stateViewModel.booleanLiveData.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 2)
        )
        stateViewModel.stateLiveData.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 3)
        )

        stateViewModel.eventLiveData.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 4)
        )

        // Enabled only while this view exists; it takes over every back press, including the
        // toolbar close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val message = StringResources.back_interrupt_description
            WalletHomeFragment().run {
                setDescription(this@CreditCardManageFragment.getString(message))
                setPositiveButton(null, DisableBackAndNavigate(this@addCallback, this@CreditCardManageFragment))
                showIn(this@CreditCardManageFragment.requireActivity())
            }

        }
        // Links the two view models by handing observeViewModel the activity-scoped updateToken as
        // a callback.
        observeViewModel(this, stateViewModel, verifyViewModel::updateToken)
        return view
    }

}
