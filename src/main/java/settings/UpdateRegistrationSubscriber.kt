package settings

import android.app.Activity
import android.content.Intent
import android.view.View
import arguments.ArgumentsHelper
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.BrivanorSettingFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import api.ApiReturnCode
import subscriber.VipMemberDataSubscriber

/**
 * Saves the member data of the registration flow that started from the shopping cart: on success
 * the member is logged in and goes back to the cart, otherwise the server's message is shown and
 * the form stays open.
 */
class UpdateRegistrationSubscriber(private val fragment: BrivanorSettingFragment) : VipMemberDataSubscriber<ReturnCode>() {

    override fun onNext(returnCode: ReturnCode) {
        fragment.opencardLayout?.visibility = View.GONE
        val activity = fragment.activity ?: return
        if (ApiReturnCode.from(returnCode.ReturnCode) == ApiReturnCode.API0001) {
            BrivanorSettingFragment.showLoginSuccessToast(fragment)
            val data = Intent()
            fragment.sendToCartBundle?.let { data.putExtras(it) }
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        } else {
            val fragmentDialog = ErrorDialogFragment()
            fragmentDialog.clickListener = null
            ArgumentsHelper.put("title", "", "message", returnCode.Message, fragmentDialog)
            fragmentDialog.show(activity.supportFragmentManager, "com.torlanix.dialog.errorDialog")
        }
    }
}
