/*
 * Runs a full-screen verification page where a Compose screen reads LiveData from two view models
 * and the toolbar and progress bar are driven by observers. The wallet model is shared through the
 * activity's store. The verify model is scoped to this fragment but built from the shared model's
 * token and user, so the shared model must be reachable when the verify model is first accessed.
 * Every observer and the back callback are tied to the view lifecycle, so they are dropped with
 * the view and registered again on each onCreateView. A back press, from the system or the toolbar
 * close button, shows a WalletHomeFragment carrying an interrupt description instead of leaving.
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
import app.invitecode.ProgressBarObserver
import app.login.social.ViewModelFactory
import app.wallet.ui.ColorRes
import app.wallet.ui.DrawableRes2
import app.wallet.ui.FlowDataExtractor
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.NoReceiveSMSSectionState as NoReceiveSmsState
import app.wallet.ui.StringResources
import app.wallet.ui.TimerObserver
import app.wallet.ui.VerifyApi
import app.wallet.ui.WalletBase as VerifyCodeData
import app.wallet.ui.VerifyCodeFieldState
import app.wallet.ui.VerifyCodeViewModel
import app.wallet.ui.VerifyScreen
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel
import com.garravio.sdk.wallet.view.SimpleToolBar
import ui.observers.SwitchingObserver

class AddStackFragment : Fragment() {

    /**
     * Uses the activity's ViewModelStore, so this instance is shared with the activity and with
     * any fragment that requests it the same way, and it outlives this fragment.
     */
    val viewModel: WalletViewModel2 by createViewModelLazy(
        WalletViewModel2::class,
        { requireActivity().viewModelStore }
    )

    /**
     * Scoped to this fragment. The factory runs only on first access and reads accessToken and
     * user from the shared model at that moment.
     */
    val pagerViewModel: VerifyCodeViewModel<VerifyCodeData> by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            ViewModelFactory(
                VerifyApi(
                    requireContext().loadWalletConfig(),
                    viewModel.accessToken,
                    viewModel.user,
                    4
                )
            )
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(LayoutRes.fragment_verify, container, false)
        root.apply {
            val verifyCompose = findViewById<ComposeView>(IdRes2.verify_compose)
            val toolbar = findViewById<SimpleToolBar>(IdRes2.verify_toolbar)
            val progressbar = findViewById<ProgressBar>(IdRes2.verify_progressbar)

            // The colour is set on the activity's window rather than on this view, so it affects
            // the whole activity.
            requireActivity().window.statusBarColor =
                ContextCompat.getColor(requireContext(), ColorRes.black_100)
            toolbar.setNavigationButton(
                resId = DrawableRes2.icon_common_close,
                color = requireContext().getColor(ColorRes.black_800)
            ) {
                // Going through the dispatcher means the close button reaches the callback
                // registered below while that callback is enabled, instead of popping directly.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            toolbar.setTitleColor(ContextCompat.getColor(requireContext(), ColorRes.black_900))

            // Disposes the composition when the fragment's view lifecycle is destroyed, matching
            // the observers below, rather than keeping it as long as the fragment lives.
            verifyCompose.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            verifyCompose.setContent {
                // With no initial value, config.value is null until colorLiveData first emits.
                val config = pagerViewModel.colorLiveData.observeAsState()
                val primary = Color.parseColor(config.value?.primaryColor)
                val minor = Color.parseColor(config.value?.minorColor)
                val phone = viewModel.user.profile.cellphone
                // sentinel is the value VerifyScreen receives before the mapped limitState first
                // emits.
                val timer = viewModel.limitState.map(FlowDataExtractor()::apply)
                // Each observeAsState is read during composition, so a new emission recomposes
                // VerifyScreen with the latest values, and the default-constructed states apply
                // until then.
                VerifyScreen(
                    primaryColor = primary,
                    minorColor = minor,
                    phone = phone,
                    timer = timer.observeAsState(initial = sentinel).value,
                    verifyCodeState = pagerViewModel.verifyCodeFieldStateLiveData.observeAsState(
                        initial = VerifyCodeFieldState()
                    ).value,
                    noReceiveCodeState = pagerViewModel.noSmsStateLiveData.observeAsState(
                        initial = NoReceiveSmsState()
                    ).value
                )
            }

            // Observing with viewLifecycleOwner means a recreated view does not accumulate
            // duplicate observers from earlier onCreateView calls.
            viewModel.balanceState.observe(viewLifecycleOwner, SwitchingObserver(toolbar, this@AddStackFragment))
            viewModel.limitState.observe(viewLifecycleOwner, TimerObserver(this@AddStackFragment, sentinel))

            pagerViewModel.doneLiveData.observe(viewLifecycleOwner, ProgressBarObserver(progressbar, 6))
            pagerViewModel.booleanLiveData.observe(viewLifecycleOwner, TimerObserver(this@AddStackFragment, 1))
            pagerViewModel.stateLiveData.observe(viewLifecycleOwner, TimerObserver(this@AddStackFragment, 2))
            pagerViewModel.eventLiveData.observe(viewLifecycleOwner, TimerObserver(this@AddStackFragment, 3))
            // A lifecycle-bound callback is active only while the view is at least STARTED and is
            // removed when the view is destroyed. While it is active, it takes the back press from
            // the activity.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                val fragment: WalletHomeFragment = WalletHomeFragment().apply {
                    setDescription(
                        this@AddStackFragment.getString(
                            StringResources.back_interrupt_description
                        )
                    )
                    // The positive action receives both the callback itself and this fragment.
                    setPositiveButton(null, DisableBackAndNavigateAlt(this@addCallback, this@AddStackFragment))
                }
                fragment.showIn(requireActivity())
            }
            // viewModel::updateToken is bound to the shared model, so the handler passed here
            // writes into the activity-scoped model, not into pagerViewModel.
            observeViewModel(this@AddStackFragment, pagerViewModel, viewModel::updateToken)
        }
        return root
    }

    companion object {
        /**
         * Serves as the initial timer value and as the integer given to the limitState
         * TimerObserver.
         */
        const val sentinel = 0
    }

    /**
     * Converts to Long before multiplying so large values don't overflow Int. For example, 5 gives
     * 5000L and 3_000_000 gives 3_000_000_000L, which Int cannot hold. As a member extension, it
     * can only be called where this fragment is in scope as a receiver.
     */
    fun Int.toMillis() = toLong() * 1000
}
