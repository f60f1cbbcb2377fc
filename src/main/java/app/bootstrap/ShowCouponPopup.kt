/*
 * Carries a coupon popup's dialog type, its coupon count and optional check data.
 */
package app.bootstrap

import app.coupon.checkdata.CouponCheckData
import cytero.CyteroDialogController.DialogType

data class ShowCouponPopup(
    val type: DialogType,
    val number: Int,
    val data: CouponCheckData?
)
