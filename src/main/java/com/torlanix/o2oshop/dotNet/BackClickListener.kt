package com.torlanix.o2oshop.dotNet

import android.content.DialogInterface

/** Back button of the store detail's error dialog: leaves the page. */
class BackClickListener(
    private val fragment: O2OStoreDetailFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
