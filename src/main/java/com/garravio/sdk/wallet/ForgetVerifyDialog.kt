/*
 * Shows a non-cancelable two-button dialog with a fixed title and description, and drives its
 * buttons and progress bar from view-model state. The dialog's own WalletViewModel is built by a
 * factory from a VerifyApi that reads the activity-scoped WalletViewModel2's access token and
 * user. onCreate sets the frameless style, onCreateView inflates the layout and wires listeners
 * and observers, and onStart sizes the window.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.wallet.ui.FlowViewModel
import app.wallet.ui.LoadStateToBooleanMapper
import app.wallet.ui.LoadingStateMapper
import app.wallet.ui.VerifyApi
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.ClickActionListener
import app.wallet.ui.DialogStateObserver
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel
import app.login.social.ViewModelFactory as SocialLoginFactory

class ForgetVerifyDialog : DialogFragment() {
    private val walletViewModel2 by activityViewModels<WalletViewModel2>()
    val flowViewModel by activityViewModels<FlowViewModel>()
    /**
     * Scoped to this fragment, unlike the two activity-scoped models; the factory lambda runs on
     * first access, which is in onCreateView, so requireContext() has an attached context and
     * WalletViewModel2's token and user are read at that moment.
     */
    internal val walletViewModel by viewModels<WalletViewModel> {
        SocialLoginFactory(
            VerifyApi(
                loadWalletConfig(requireContext()),
                walletViewModel2.accessToken,
                walletViewModel2.user,
                0
            )
        )
    }

    /**
     * Assigned in onCreateView; the lazy views below read it on first access, so touching any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var root: View
    private val titleView by lazy { root.findViewById<TextView>(R.id.title) }
    private val descriptionView by lazy { root.findViewById<TextView>(R.id.description) }
    val negativeButton by lazy { root.findViewById<TextView>(R.id.dialog_negative_btn) }
    val positiveButton by lazy { root.findViewById<TextView>(R.id.dialog_positive_btn) }
    val progressBar by lazy { root.findViewById<ProgressBar>(R.id.dialog_verify_sms_progressbar) }

    var onTypeChanged: ((VerifyDialogType) -> Unit)? = null

    /**
     * Mirrors the loading flag mapped from walletViewModel.state, set by the observer in
     * onCreateView.
     */
    internal var isSubmitting = false

    var action: CreditCardAction? = null

    /**
     * Set when the dialog is opened from the restricted page.
     */
    var closable: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.dialog_left_right_btn, container, false)
        titleView.text = getString(R.string.forget_verify_dialog_title)
        descriptionView.text = getString(R.string.forget_verify_dialog_desc)
        // Each observer here is tied to viewLifecycleOwner, so it receives updates only while the
        // view is at least STARTED and is removed when the view is destroyed.
        walletViewModel2.balanceState.observe(viewLifecycleOwner, DialogStateObserver(this, 0))
        positiveButton.setOnClickListener(ClickActionListener(this, 0))
        negativeButton.setOnClickListener(ClickActionListener(this, 1))
        walletViewModel.state.map(LoadingStateMapper()::apply).observe(viewLifecycleOwner) { result ->
            isSubmitting = result
            progressBar.visibility = if (result) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the positive button's space, so the layout does not
            // shift while the progress bar is shown.
            positiveButton.visibility = if (result) View.INVISIBLE else View.VISIBLE
        }
        walletViewModel.state.map(LoadStateToBooleanMapper()::apply).observe(viewLifecycleOwner, DialogStateObserver(this, 2))
        walletViewModel.result.observe(viewLifecycleOwner, DialogStateObserver(this, 3))
        observeViewModel(this, walletViewModel, walletViewModel2::updateToken)
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back presses and touches outside the dialog do not dismiss it, so it closes only when
        // code dismisses it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // Width is 80% of the screen width, truncated; e.g. 1080 px gives 864. It is set in
        // onStart because the dialog's window exists by then.
        val width = (displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val INDEX = 0
    }
}
