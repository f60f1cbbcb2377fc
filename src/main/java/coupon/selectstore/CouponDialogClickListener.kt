/*
 * Handles a dialog button on the store-selection web page. Action type 0 finishes the host
 * activity; any other value reloads the fragment's url in its web view and does nothing when the
 * url is null.
 */
package coupon.selectstore

import android.content.DialogInterface
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment

class CouponDialogClickListener(
    private val fragment: CouponSelectStoreWebViewFragment,
    private val actionType: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            0 -> {
                fragment.activity?.finish()
            }
            else -> {
                val webUrl = fragment.url
                webUrl?.also { fragment.getWebView()?.loadUrl(it) }
            }
        }
    }
}
