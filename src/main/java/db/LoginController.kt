package db

import android.app.Activity
import loginmain.LoginMainView

/** Shows the login page's form in its screen. */
class LoginController(val activity: Activity) {

    val view = LoginMainView(activity)

    fun show() {
        activity.setContentView(view)
    }
}
