package settings

import android.app.Activity
import android.view.View
import com.torlanix.brivanor.BrivanorSettingFragment
import com.torlanix.data.model.brivanor.PresentStatus
import subscriber.VipMemberDataSubscriber

/**
 * Ends the registration flow once the member data is saved: the member is told they are logged in,
 * and of the open-card present when there is one, and the screen closes.
 */
class UpdateSubscriber(private val fragment: BrivanorSettingFragment) : VipMemberDataSubscriber<PresentStatus>() {

    override fun onNext(presentStatus: PresentStatus) {
        fragment.opencardLayout?.visibility = View.GONE
        val activity = fragment.activity ?: return
        BrivanorSettingFragment.showLoginSuccessToast(fragment)
        if (presentStatus.Data != null) {
            BrivanorSettingFragment.showFillSuccessToast(fragment, presentStatus)
        }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
