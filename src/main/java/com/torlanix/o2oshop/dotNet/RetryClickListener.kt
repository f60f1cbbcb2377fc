/*
 * Handles a dialog click by reloading the fragment's current shop through loadLocationDetail,
 * ignoring which button index arrives.
 */
package com.torlanix.o2oshop.dotNet

import android.content.DialogInterface

class RetryClickListener(
    private val fragment: O2OStoreDetailFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.loadLocationDetail(fragment.shopId)
    }
}
