package com.torlanix.base.views.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.bootstrap.StringRes2

/**
 * An error message kept by the fragment manager: the arguments' "title" and "message" with OK,
 * which runs [clickListener] (set by the caller before show()).
 */
open class ErrorDialogFragment : DialogFragment() {

    @JvmField
    var clickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val builder = AlertDialog.Builder(requireContext())
        args.getString("title")?.takeIf { it.isNotEmpty() }?.let { builder.setTitle(it) }
        args.getString("message")?.takeIf { it.isNotEmpty() }?.let { builder.setMessage(it) }
        builder.setPositiveButton(StringRes2.ok) { dialog, which -> clickListener?.onClick(dialog, which) }
        return builder.create()
    }
}
