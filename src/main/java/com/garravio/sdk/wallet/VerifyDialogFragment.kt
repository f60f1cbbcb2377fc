/*
 * Shows a non-cancelable, frameless verification dialog whose views react to two view models: the
 * activity-shared wallet model and a dialog-scoped model built from the shared model's token and
 * user. onCreate sets the style and cancel rules, onCreateView inflates root and wires every
 * observer and click listener, and onStart sizes the window relative to screen width. root must be
 * assigned before any lazily found view is touched, because each lazy reads root on first use.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.login.social.ViewModelFactory
import app.wallet.ui.DialogClickListener
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.LoadStateToBooleanMapper
import app.wallet.ui.LoadingStateMapper
import app.wallet.ui.StyleResources
import app.wallet.ui.VerifyApi
import app.wallet.ui.VerifyStateObserver
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel

class VerifyDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var root: View
    val viewModel: WalletViewModel2 by createViewModelLazy(
        WalletViewModel2::class,
        { requireActivity().viewModelStore }
    )
    /**
     * Scoped to the dialog, so it is cleared when the dialog fragment is destroyed. Its factory
     * reads the shared model on first access.
     */
    val smsViewModel: WalletViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            ViewModelFactory(
                VerifyApi(
                    requireContext().loadWalletConfig(),
                    viewModel.accessToken,
                    viewModel.user,
                    3
                )
            )
        }
    )

    /**
     * Each lookup runs once and is cached, so the first access fixes which inflated view the
     * property refers to.
     */
    val descriptionView: TextView by lazy { root.findViewById<TextView>(IdRes2.description) }
    val positiveButton: TextView by lazy { root.findViewById<TextView>(IdRes2.dialog_positive_btn) }
    val negativeButton: TextView by lazy { root.findViewById<TextView>(IdRes2.dialog_negative_btn) }
    val progressBar: ProgressBar by lazy { root.findViewById<ProgressBar>(IdRes2.dialog_verify_sms_progressbar) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutRes.dialog_verify_sms, container, false)
        viewModel.balanceState.observe(viewLifecycleOwner, VerifyStateObserver(this, sentinel))
        positiveButton.setOnClickListener(DialogClickListener(this, sentinel))
        negativeButton.setOnClickListener(DialogClickListener(this, 1))
        // Both derived streams come from the same state LiveData, mapped separately into a loading
        // value and a boolean. A mapped LiveData only emits while its result is observed.
        val progress = smsViewModel.state.map(LoadingStateMapper()::apply)
        progress.observe(
            viewLifecycleOwner, VerifyStateObserver(
                this,
                1
            )
        )
        val state = smsViewModel.state.map(LoadStateToBooleanMapper()::apply)
        state.observe(viewLifecycleOwner, VerifyStateObserver(this, 2))
        smsViewModel.result.observe(viewLifecycleOwner, VerifyStateObserver(this, 3))
        // viewModel::updateToken is bound to the shared model, so the handler passed here writes
        // into that model rather than into smsViewModel.
        observeViewModel(this, smsViewModel, viewModel::updateToken)
        return root
    }

    /**
     * Null until a caller assigns it.
     */
    var resultCallback: ((VerifyDialogType) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than later.
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // Stops back presses and outside touches from dismissing the dialog.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // Takes 80% of the screen width and truncates it. A 1080 px display gives 864, and 1081 px
        // also gives 864 because 864.8 is truncated.
        val displayWidth = (resources.displayMetrics.widthPixels * 0.8).toInt()
        // The safe calls make this a no-op when there is no dialog window. The height follows the
        // content.
        dialog?.window?.setLayout(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * Passed as the integer argument to the first VerifyStateObserver and to the
         * positive-button listener.
         */
        const val sentinel = 0
    }
}
