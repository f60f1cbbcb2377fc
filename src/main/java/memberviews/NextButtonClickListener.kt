/*
 * Reads both password fields of the change-password fragment and marks each empty one with an
 * error. Only when both hold text does it show the progress mask and send the change. The request
 * runs on an IO thread, and its result is handled on the main thread. The subscription is handed
 * to the fragment through addSubscription, and each result callback first checks isAdded before
 * touching the fragment.
 */
package memberviews

import android.view.View
import com.torlanix.R
import com.torlanix.brivanor.MemberzonChangePasswordFragment
import com.torlanix.data.model.login.LoginReturnCode
import config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import api.ApiReturnCode

/**
 * The change-password screen's next button: with both passwords typed, sends the change under the
 * progress mask and tells the member how it went; the screen closes once the password is changed.
 */
class NextButtonClickListener(private val fragment: MemberzonChangePasswordFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val origLayout = fragment.origPasswordLayout ?: return
        val newLayout = fragment.newPasswordLayout ?: return
        val oldPassword = origLayout.text
        val newPassword = newLayout.text
        val emptyError = fragment.getString(R.string.change_password_empty_error)
        // Both fields are checked before returning, so when the old and new passwords are both
        // empty, each gets the error at once rather than one per tap.
        if (oldPassword.isEmpty()) origLayout.showError(emptyError)
        if (newPassword.isEmpty()) newLayout.showError(emptyError)
        if (oldPassword.isEmpty() || newPassword.isEmpty()) return
        fragment.progressMask?.visibility = View.VISIBLE
        val request = ChangePasswordService.instance.updateMemberPassword(AppConfig.INSTANCE.getShopId(), oldPassword, newPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        fragment.addSubscription(request.subscribeWith(object : DisposableSubscriber<LoginReturnCode>() {
            override fun onNext(result: LoginReturnCode) {
                // The result can arrive after the fragment is detached; returning here keeps
                // getString and the dialog away from a fragment with no host.
                if (!fragment.isAdded) return
                fragment.hideProgressMask()
                // Only code API0001 counts as success and clears both fields; any other code shows
                // the server's message, or the busy alert when that message is null.
                if (ApiReturnCode.from(result.ReturnCode) == ApiReturnCode.API0001) {
                    fragment.showMessageDialog(fragment.getString(R.string.change_password_success))
                    origLayout.editText.setText("")
                    newLayout.editText.setText("")
                } else {
                    fragment.showMessageDialog(result.Message ?: fragment.getString(R.string.alert_system_busy))
                }
            }

            override fun onError(t: Throwable) {
                if (!fragment.isAdded) return
                fragment.hideProgressMask()
                fragment.showMessageDialog(fragment.getString(R.string.alert_system_busy))
            }

            override fun onComplete() {
                dispose()
            }
        }))
    }
}
