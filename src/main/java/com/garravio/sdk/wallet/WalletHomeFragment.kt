/*
 * Shows a non-cancelable dialog with an optional title and description and two buttons whose texts
 * and callbacks are set beforehand. Callers set title and call setDescription, setPositiveButton
 * and setNegativeButton, then showIn. onCreateView reads those values once, so changes made after
 * the view exists are not shown. Button clicks go through DialogButtonClickListener with index 0
 * for positive and 1 for negative, and onStart sizes the window to 80% of the screen width.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.DialogButtonClickListener
import app.wallet.ui.R
import app.wallet.ui.WalletViewModel2
import app.shophome.ChangeObserver

class WalletHomeFragment : DialogFragment() {

    var title: String? = null
    private var description: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    internal var positiveCallback: (() -> Unit)? = null
    internal var negativeCallback: (() -> Unit)? = null
    private val viewModel by createViewModelLazy(WalletViewModel2::class, { requireActivity().viewModelStore })
    private lateinit var root: View
    /**
     * These lazy lookups cache their first result and need root to be set, so they may only be
     * used from onCreateView onward. Earlier access throws UninitializedPropertyAccessException.
     */
    private val titleView by lazy { root.findViewById<TextView>(R.id.title) }
    private val descriptionView by lazy { root.findViewById<TextView>(R.id.description) }
    val positiveButton by lazy { root.findViewById<TextView>(R.id.dialog_positive_btn) }
    val negativeButton by lazy { root.findViewById<TextView>(R.id.dialog_negative_btn) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dialog_left_right_btn, container, false)

        // A null or empty title hides the view rather than showing a blank line.
        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }

        if (description.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = description
        }
        viewModel.balanceState.observe(viewLifecycleOwner, ChangeObserver(this))

        // With null text, the label from dialog_left_right_btn stays.
        positiveText?.let {
            positiveButton.text = it
        }
        // The callback runs, then the dialog closes; with no callback set, the click only closes it.
        positiveButton.setOnClickListener(DialogButtonClickListener(0, this))

        negativeText?.let {
            negativeButton.text = it
        }
        negativeButton.setOnClickListener(DialogButtonClickListener(1, this))
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back presses and taps outside do not dismiss the dialog.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog window exists. A screen 1080 pixels wide gives a width
        // of 864.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun showIn(activity: FragmentActivity) {
        // Added under the tag "wallet.back" in the activity's fragment manager.
        show(activity.supportFragmentManager, "wallet.back")
    }

    fun setDescription(desc: String) {
        this.description = desc
    }

    fun setNegativeButton(text: String?, listener: () -> Unit) {
        negativeText = text
        negativeCallback = listener
    }

    fun setPositiveButton(text: String?, listener: () -> Unit) {
        positiveText = text
        positiveCallback = listener
    }
}
