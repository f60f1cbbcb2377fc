/*
 * Shows a frameless confirmation dialog that can't be cancelled, with an optional title and
 * description above one confirm button. title and message are used only when onCreateView builds
 * the view, so set them before showing the dialog; null hides the matching TextView. The three
 * lazy lookups depend on root being assigned first in onCreateView. Its WalletViewModel2 comes
 * from the activity store, so balanceState here is the same instance the activity and other
 * activity-scoped screens observe.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import app.shophome.ChangeObserver
import app.wallet.ui.IdRes2
import app.wallet.ui.LayoutRes
import app.wallet.ui.StyleResources
import app.wallet.ui.WalletViewModel2
import clicklisteners.ClickHandler

class WalletTokenFragment : DialogFragment() {
    var title: String? = null
    var message: String? = null
    @JvmField
    var dismissListener: (() -> Unit)? = null
    lateinit var root: View
    private val viewModel: WalletViewModel2 by createViewModelLazy(WalletViewModel2::class, { requireActivity().viewModelStore })
    val titleView:TextView by lazy {root.findViewById<TextView>(IdRes2.confirm_title)}
    val descriptionView:TextView by lazy {root.findViewById<TextView>(IdRes2.confirm_desc)}
    val confirmButton: TextView by lazy { root.findViewById<TextView>(IdRes2.dialog_positive_btn) }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // Back presses and outside touches are ignored, so closing has to happen in code.
        isCancelable = false
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(LayoutRes.dialog_confirm, container, false)
        // Observing with viewLifecycleOwner ends the observation together with the view.
        viewModel.balanceState.observe(viewLifecycleOwner, ChangeObserver(this))

        if (title == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }

        if (message == null) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = message
        }
        confirmButton.setOnClickListener(ClickHandler(this))
        return root
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes 80% of the screen width
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Without a dialog window this does nothing. A display 720 pixels wide gives 576.
        dialog?.window?.setLayout(width, height)
    }
}
