/*
 * Shows a privacy policy as HTML and lets the user agree to it once a checkbox is ticked.
 * onActivityCreated shows the spinner and starts fetching the policy. The policy observer puts the
 * HTML into the WebView, and the error observer hides the spinner and shows a retry toast. The
 * positive button starts with a disabled look and is switched by the checkbox. Pressing it asks
 * the view model to record agreement, and agreeEvent then dismisses the dialog and runs
 * onAgreeCallback. Close dismisses the dialog and runs onCancelCallback, and every dismissal also
 * runs onDismissCallback.
 */
package com.torlanix.brivanor.linebind

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import brivanor.linebinding.PrivacyRepositoryParams
import brivanor.linebinding.PrivacyViewModel
import brivanor.linebinding.PrivacyViewModelFactory
import config.AppConfig
import kotlinx.coroutines.launch
import style.CustomStyleResources

class LineBindingPrivacyDialog : DialogFragment() {

    private lateinit var root: View

    val viewModel: PrivacyViewModel by viewModels {
        PrivacyViewModelFactory(PrivacyRepositoryParams(AppConfig.instance.getShopId()))
    }

    private val htmlWebView: WebView by lazy { root.findViewById(IdRes2.webview_html_content) }
    val positiveBtn: TextView by lazy { root.findViewById(IdRes2.dialog_positive_btn) }
    private val closeIcon: TextView by lazy { root.findViewById(IdRes2.icon_close) }
    private val agreeCheckBox: AppCompatCheckBox by lazy { root.findViewById(IdRes2.checkbox_agree) }
    /**
     * Declared nullable, so every use goes through a safe call and does nothing if the layout has
     * no such view.
     */
    private val progressView: ProgressBar? by lazy { root.findViewById(IdRes2.progressbar) }

    var onDismissCallback: (() -> Unit)? = null
    var onAgreeCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, CustomStyleResources.CustomDialogFragment)
        // Agreement is reported only through this event, not from the button's click handler.
        viewModel.agreeEvent.observe(this) {
            dismiss()
            onAgreeCallback?.invoke()
        }
        viewModel.errorEvent.observe(this) {
            progressView?.visibility = View.GONE
            Toast.makeText(requireContext(), getString(StringRes2.retry_message), Toast.LENGTH_SHORT).show()
        }
        // The policy text fills the page once loaded.
        viewModel.policy.observe(this) { html ->
            progressView?.visibility = View.GONE
            // The HTML is loaded as a string in UTF-8 with no base URL, so it is not fetched from
            // any address.
            htmlWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutResources.dialog_line_binding_confirm, container, false)
        positiveBtn.setOnClickListener {
            // The request runs in the view model's scope rather than the view's, and its result
            // arrives through agreeEvent or errorEvent.
            viewModel.viewModelScope.launch {
                viewModel.agreePrivacyAgreement()
            }
        }
        closeIcon.setOnClickListener {
            dismiss()
            onCancelCallback?.invoke()
        }
        // A click listener reads isChecked after the toggle has happened, so the branch matches
        // the box's new state.
        agreeCheckBox.setOnClickListener {
            if (agreeCheckBox.isChecked) {
                positiveBtn.isClickable = true
                positiveBtn.background = ContextCompat.getDrawable(requireContext(), DrawableRes2.btn_line_bind_positive_btn)
                positiveBtn.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
            } else {
                disablePositiveButton(positiveBtn)
            }
        }
        htmlWebView.setVerticalScrollBarEnabled(false)
        return root
    }

    /**
     * Enabled and disabled states both use white text. Only the background drawable and
     * clickability differ.
     */
    fun disablePositiveButton(button: TextView) {
        button.isClickable = false
        button.background = ContextCompat.getDrawable(button.context, DrawableRes2.btn_disable_line_bind_positive_btn)
        button.setTextColor(ContextCompat.getColor(button.context, ColorResources.white))
    }

    /**
     * This runs after onViewCreated, so root is set when progressView is looked up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressView?.visibility = View.VISIBLE
        viewModel.viewModelScope.launch {
            viewModel.getLineBindingPrivacyPolicy()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        // On a screen 1080 px wide, this gives 972 px.
        val width = (dm.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView. setOnClickListener makes a view clickable, so
        // disabling before the listener was attached would be undone.
        disablePositiveButton(positiveBtn)
    }
}
