/*
 * Shows a frameless dialog with fixed content: it reads no arguments, takes all text from its
 * layout, and only styles the positive button and wires it and the close icon to
 * SuccessPopupClickListener instances holding this fragment and an index. onStart sizes the window
 * after the dialog exists.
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
import linebinding.SuccessPopupClickListener
import theme.ThemeManager

class LineBindingSuccessPopup : DialogFragment() {

    /**
     * Set in onCreateView; the lazy views below must not be read before then or lateinit throws.
     */
    private lateinit var rootView: View
    private val positiveButton by lazy { rootView.findViewById<TextView>(IdRes.dialog_positive_btn) }
    private val closeIcon by lazy { rootView.findViewById<TextView>(IdRes.icon_close) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, CustomStyleResources.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(LayoutResources.dialog_line_binding_success, container, false)
        ThemeManager.getInstance().applyPositiveButtonStyle(positiveButton)
        // listener index: 0 = positive button, 1 = close icon
        positiveButton.setOnClickListener(SuccessPopupClickListener(this, 0))
        closeIcon.setOnClickListener(SuccessPopupClickListener(this, 1))
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // dialog takes 80% of the screen width
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
