package com.torlanix.base.views.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * An alert kept by the fragment manager. Its arguments give "title", "message", "cancelable",
 * "positiveButtonText" and "negativeButtonText"; a button shows when it has a text. The listeners
 * are set by the caller before show().
 */
open class AlertDialogFragment : DialogFragment() {

    var positiveListener: DialogInterface.OnClickListener? = null

    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = arguments?.getBoolean("cancelable", true) ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val builder = AlertDialog.Builder(requireContext())
        args.getString("title")?.takeIf { it.isNotEmpty() }?.let { builder.setTitle(it) }
        args.getString("message")?.takeIf { it.isNotEmpty() }?.let { builder.setMessage(it) }
        args.getString("positiveButtonText")?.takeIf { it.isNotEmpty() }?.let {
            builder.setPositiveButton(it) { dialog, which -> positiveListener?.onClick(dialog, which) }
        }
        args.getString("negativeButtonText")?.takeIf { it.isNotEmpty() }?.let {
            builder.setNegativeButton(it) { dialog, which -> negativeListener?.onClick(dialog, which) }
        }
        return builder.create()
    }
}
