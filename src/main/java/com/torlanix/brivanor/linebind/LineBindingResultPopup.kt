/*
 * Shows a frameless dialog whose title, subtitle, positive-button text and negative-button
 * presence all come from fragment arguments read in onCreate. onCreateView inflates the layout,
 * styles the buttons through ThemeManager and gives each clickable view a ResultPopupClickListener
 * holding this fragment and an index. onStart then sizes the window once the dialog exists.
 */
package com.torlanix.brivanor.linebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.bootstrap.IdRes
import app.bootstrap.LayoutResources
import style.CustomStyleResources
import linebinding.ResultPopupClickListener
import theme.ThemeManager

class LineBindingResultPopup : DialogFragment() {

    /**
     * Empty strings and false are the fallbacks used when arguments are absent or lack a key.
     */
    private var title = ""
    private var subtitle = ""
    private var positiveButtonText = ""
    private var showNegativeButton: Boolean = false
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    /**
     * Assigned in onCreateView; each lazy view below runs findViewById on first access and caches
     * it, so none may be read earlier or lateinit throws.
     */
    private lateinit var rootView: View
    private val positiveButton by lazy { rootView.findViewById<TextView>(IdRes.dialog_positive_btn) }
    private val negativeButton by lazy { rootView.findViewById<TextView>(IdRes.dialog_negative_btn) }
    private val closeIcon by lazy { rootView.findViewById<TextView>(IdRes.icon_close) }
    private val titleView by lazy { rootView.findViewById<TextView>(IdRes.txt_title) }
    private val subtitleView by lazy { rootView.findViewById<TextView>(IdRes.txt_subtitle) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments can be null, so every read falls back instead of failing; e.g. no bundle gives
        // no negative button and blank texts.
        showNegativeButton = arguments?.getBoolean("com.torlanix.show.negative.btn") ?: false
        title = arguments?.getString("com.torlanix.title.text") ?: ""
        subtitle = arguments?.getString("com.torlanix.subtitle.text") ?: ""
        positiveButtonText = arguments?.getString("com.torlanix.show.positive.btn.text") ?: ""
        // The style must be set here, before the dialog is built, for the frameless look to take
        // effect.
        setStyle(STYLE_NO_FRAME, CustomStyleResources.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(LayoutResources.dialog_line_binding_result, container, false)
        ThemeManager.getInstance().applyPositiveButtonStyle(positiveButton)
        positiveButton.text = positiveButtonText
        // listener index: 0 = positive button, 1 = negative button, 2 = close icon
        positiveButton.setOnClickListener(ResultPopupClickListener(this, 0))
        // Without the flag the negative button gets no listener and is removed from layout with
        // GONE.
        if (showNegativeButton) {
            ThemeManager.getInstance().applyNegativeButtonStyle(negativeButton)
            negativeButton.visibility = View.VISIBLE
            negativeButton.setOnClickListener(ResultPopupClickListener(this, 1))
        } else {
            negativeButton.visibility = View.GONE
        }
        closeIcon.setOnClickListener(ResultPopupClickListener(this, 2))
        // A blank title is hidden with INVISIBLE, which keeps its space in the layout, unlike the
        // GONE used for the negative button.
        if (title.isBlank()) {
            titleView.visibility = View.INVISIBLE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        // The subtitle is assigned even when empty, so its view always stays visible.
        subtitleView.text = subtitle
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // dialog takes 80% of the screen width
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
