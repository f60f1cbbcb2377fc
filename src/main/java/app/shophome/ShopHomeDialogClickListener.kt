/*
 * Click listener for ShopHomeDialogFragment buttons. It reads the dialog's listener at click time;
 * that listener must be null or a DialogCallback, and null skips the action. Both kinds dismiss
 * the dialog after acting, even when there is no callback.
 */
package app.shophome

import android.view.View
import app.bootstrap.ContentViewModel
import com.torlanix.views.ShopHomeDialogFragment
import cytero.DialogCallback
import cytero.CyteroDialogController.DialogType as ShopHomeDialogType
import router.AppRouter

// kind 0 opens the coupon offered by the dialog; any other kind reloads the hosting activity.
class ShopHomeDialogClickListener(
    private val dialog: ShopHomeDialogFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val listener = dialog.listener
                val listener2 = listener as DialogCallback?
                if (listener2 != null && listener2.detailId != -1L) {
                    when (listener2.type) {
                        ShopHomeDialogType.FirstDownLoadCyteRo, ShopHomeDialogType.CyteRoDrawOut -> {
                            AppRouter.toCyteRoDetail(listener2.detailId, 0L, "arg_from_other").navigate(listener2.owner.activity, null)
                        }
                        ShopHomeDialogType.FirstDownLoadCoupon -> {
                            AppRouter.toCouponDetail(listener2.detailId, false).navigate(listener2.owner.activity, null)
                        }
                        else -> {
                        }
                    }
                }
                dialog.dismiss()
            }
            else -> {
                val listener = dialog.listener
                val obj = listener as DialogCallback?
                obj?.let {
                    val fragmentActivity = obj.owner.activity
                    // The reload happens only when the owner's activity implements
                    // ContentViewModel; otherwise the click just dismisses the dialog.
                    if (fragmentActivity is ContentViewModel) {
                        fragmentActivity.reload()
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
