/*
 * Handles the outcome of the two first-download giveaway calls made after login. It stores the
 * auto-draw flag and a picked flag for whichever giveaway returned data. It then shows a present
 * dialog, shows a toast and opens the shop, or shows a login-success alert. The same four-part
 * condition decides this in both branches: whether the owning LoginPresentHelper already showed a
 * present, and whether the registration setting flow is on and has any step.
 */
package app.brivanor.login

import android.app.Activity
import android.widget.Toast
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoResponse
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import app.brivanor.R
import app.bootstrap.putBooleanApply
import app.dialog.AlertDialogCallbacks
import routing.ShopNavigator
import prefs.GlobalPreferences
import app.registration.RegistrationSettingUtils
import app.registration.RegistrationSettings
import router.AppRouter
import util.ToastUtils

class LoginCouponSuccessAction(
    private val owner: LoginPresentHelper,
    private val cyteRoResponse: CyteRoFirstDownloadByAutoResponse,
    private val phpCouponResponse: PhpCouponFirstDownloadByAutoResponse,
) : Function0<Unit> {

    override fun invoke() {
        // commit() writes synchronously, so the auto-draw flag is stored before any navigation or
        // activity finish below.
        GlobalPreferences.getInstance(owner.context).edit().run {
            putBoolean("com.cytero.is.firstdownload.can.auto.draw", true)
            commit()
        }

        val setting = RegistrationSettings.memberSetting

        // Non-empty data from either giveaway counts as a win, and each giveaway sets only its own
        // picked flag.
        if (!cyteRoResponse.data.isNullOrEmpty() ||
            !phpCouponResponse.data.isNullOrEmpty()
        ) {
            val preferences = GlobalPreferences.getInstance(owner.context)
            if (!cyteRoResponse.data.isNullOrEmpty()) {
                preferences.putBooleanApply("com.cytero.is.firstdownload.picked", true)
            }
            if (!phpCouponResponse.data.isNullOrEmpty()) {
                preferences.putBooleanApply("com.coupon.is.firstdownload.picked", true)
            }

            // && binds tighter than ||, so the last clause means the setting has neither a
            // required nor an optional step. Example: presentShown false, both flow switches on
            // and a required step present makes this false, so the toast-and-shop branch runs.
            if (owner.presentShown ||
                !RegistrationSettings.flowEnabled ||
                !RegistrationSettingUtils.isSettingFlowEnabled(setting) ||
                !RegistrationSettingUtils.hasRequiredStep(setting) && !RegistrationSettingUtils.hasOptionalStep(setting)
            ) {
                owner.showPresentDialog(
                    owner.context.getString(R.string.login_firstdownload_coupon_success),
                    owner.context.getString(R.string.login_firstdownload_coupon_see),
                    true,
                    CouponPresentConfirmAction(owner)
                )
            } else {
                ToastUtils.show(
                    owner.context,
                    owner.context.getString(R.string.login_registration_setting_flow_firstdownload_coupon_success),
                    Toast.LENGTH_SHORT
                )
                // finish() runs only when the context really is an Activity; otherwise the shop
                // route opens but the login screen stays.
                ShopNavigator.createRoute(AppRouter, null, 1).navigate(owner.context, null)
                (owner.context as? Activity)?.finish()
            }
        } else if (owner.presentShown ||
            !RegistrationSettings.flowEnabled ||
            !RegistrationSettingUtils.isSettingFlowEnabled(setting) ||
            !RegistrationSettingUtils.hasRequiredStep(setting) && !RegistrationSettingUtils.hasOptionalStep(setting)
        ) {
            // With no giveaway data and no flow to enter, the delegate hears of the dismissal
            // before the success alert shows.
            owner.notifyDismiss()
            AlertDialogCallbacks.show(owner.context, R.string.user_login_success, owner.context, 1)
        } else {
            ShopNavigator.createRoute(AppRouter, null, 1).navigate(owner.context, null)
            (owner.context as? Activity)?.finish()
        }
    }
}
