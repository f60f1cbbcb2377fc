package app.errors

import app.brivanor.login.LoginPresentHelper
import app.brivanor.login.LoginSuccessToast
import crash.CrashReporter
import io.reactivex.functions.Consumer

/**
 * A call of the post-login fetch failed: no present or coupon popup can follow, so the login ends
 * as a plain one (the login screen is released and the success toast shown).
 */
class PresentErrorHandler(private val presenter: LoginPresentHelper) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        CrashReporter.report(error)
        LoginSuccessToast(presenter).invoke()
    }
}
