package app.brivanor.login

import loginres.LoginStringRes
import app.ui.tradesorder.ToastHelper
import kotlin.jvm.functions.Function0

class LoginSuccessToast(@JvmField val presenter: LoginPresentHelper) :
    Function0<Unit> {
    /**
     * Closes the dialog before showing the login success toast.
     */
    override fun invoke() {
        presenter.notifyDismiss()
        val context = presenter.context
        ToastHelper.show(context, LoginStringRes.user_login_success, context, 1)
    }
}
