/*
 * Passes the scanned code to the scan result page through a bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/** The scan result page's argument: the scanned [code]. */
data class ScanResultActivityArgs(val code: String) {
    fun toBundle(): Bundle = Bundle().apply { putString(KEY_CODE, code) }

    companion object {
        const val KEY_CODE = "com.torlanix.base.router.args.ScanResultActivityArgs.code"

        /**
         * A bundle without the code yields an empty code, not an error.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanResultActivityArgs = ScanResultActivityArgs(bundle.getString(KEY_CODE).orEmpty())
    }
}
