package com.torlanix.cms.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.torlanix.data.model.cms.model.data.CmsPickItem

/**
 * The choice list of a CMS picker: a dialog titled [title] listing the items by name. A tap hands
 * the dialog, the item and its index to onPick; closing the dialog is left to onPick.
 */
object CmsPickerDialogFragment {
    fun show(
        context: Context,
        title: String,
        items: List<CmsPickItem>,
        onPick: (DialogInterface, CmsPickItem, Int) -> Unit,
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items.map { it.name }.toTypedArray()) { dialog, which -> onPick(dialog, items[which], which) }
            .create()
        dialog.show()
        return dialog
    }
}
