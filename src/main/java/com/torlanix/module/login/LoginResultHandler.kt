package com.torlanix.module.login

import android.app.Activity
import android.widget.Toast
import com.torlanix.R

/** Ends a login that has no route to follow: the screen that asked for it gets RESULT_OK. */
class LoginResultHandler {

    fun onLoginSuccess(activity: Activity) {
        Toast.makeText(activity.applicationContext, R.string.user_login_success, Toast.LENGTH_SHORT).show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
