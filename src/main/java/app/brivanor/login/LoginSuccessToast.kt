/*
 * A no-argument callback that asks the presenter to dismiss and then shows a long login success
 * toast using the presenter's context.
 */
package app.brivanor.login

import loginres.LoginStringRes
import util.ToastUtils
import kotlin.jvm.functions.Function0

class LoginSuccessToast(@JvmField val presenter: LoginPresentHelper) :
    Function0<Unit> {
    override fun invoke() {
        presenter.notifyDismiss()
        val context = presenter.context
        ToastUtils.show(context, context.getString(LoginStringRes.user_login_success), android.widget.Toast.LENGTH_LONG)
    }
}
