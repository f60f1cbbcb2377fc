/*
 * Builds an alert dialog with an e-mail field and a hidden red error line under it, and keeps both
 * views in fields so the host can read the input and show or clear an error while the dialog stays
 * open. The two buttons get their real click listeners only in the show listener. Before
 * onCreateDialog has run, getInputText returns an empty string and setErrorMessage changes
 * nothing.
 */
package com.torlanix.brivono.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import resources.R

/**
 * Asks for the e-mail that back-in-stock alerts go to. Its buttons only tell [callback], which
 * decides when the dialog closes; a message set by [setErrorMessage] shows under the field.
 */
class BrivoNoDialogFragment : DialogFragment() {

    /**
     * Neither method is passed the input, so onSubmit has to read it through getInputText.
     */
    interface Callback {
        fun onSubmit()
        fun onCancel()
    }

    var callback: Callback? = null

    /**
     * Held so getInputText and setErrorMessage can reach the views built in onCreateDialog; both
     * are null until then.
     */
    private var input: EditText? = null
    private var error: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val field = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            hint = getString(R.string.member_setting_email)
        }
        val errorView = TextView(context).apply {
            setTextColor(Color.RED)
            isVisible = false
        }
        input = field
        error = errorView
        // 20 dp in pixels; at density 2.0 this gives 40 px on the sides and 20 px on top.
        val padding = (20 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, 0)
            addView(field)
            addView(errorView)
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.btn_back_in_stock_alert)
            .setView(content)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // Set after show, so OK leaves the dialog open for the callback to check the input.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { callback?.onSubmit() }
            // Cancel is wired the same way, so it too leaves the dialog open unless the callback
            // dismisses it.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { callback?.onCancel() }
        }
        return dialog
    }

    fun getInputText(): String = input?.text?.toString()?.trim().orEmpty()

    fun setErrorMessage(message: String) {
        error?.text = message
        // An empty message hides the line, so setErrorMessage("") clears an earlier error.
        error?.isVisible = message.isNotEmpty()
    }
}
