package com.torlanix.px

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlanix.R

/** Asks before the list leaves the retail-store service; [show]'s action runs on OK. */
class MyPointAdapter(private val context: Context) {

    fun show(onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(R.string.px_leave_retail_store_message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
