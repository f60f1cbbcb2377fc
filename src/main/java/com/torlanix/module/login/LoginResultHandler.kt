package com.torlanix.module.login

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.brivanor.login.LoginPresentHelper
import app.brivanor.login.VipMemberCallback
import app.data.LoginTracker
import app.member.MemberHelper
import app.membersetting.MemberRegSettingPrefs
import app.status.LoginStatus
import cache.CacheHolder
import config.AppConfig

/**
 * Ends a login that has no route to follow: the post-login steps run (the member's first-download
 * coupons and presents with their popups, the shop settings the member zone reads); once they are
 * done the screen that asked for the login gets RESULT_OK and closes.
 */
class LoginResultHandler {

    fun onLoginSuccess(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        val status = (activity as? ComponentActivity)
            ?.let { ViewModelProvider(it)[LoginMainViewModel::class.java].loginStatus() }
            ?: LoginStatus.TorlaNixLogin
        LoginTracker.getInstance().delegate = PostLoginSteps(activity, status)
        LoginPresentHelper(activity, AppConfig.INSTANCE.getShopId(), CacheHolder())
            .handleLoginStatus(status, MemberRegSettingPrefs(activity), AnalyticsTracker.eventIdGenerator().nextEventId())
    }

    /** The login screen while the post-login steps run; their last popup closes it. */
    private class PostLoginSteps(private val activity: Activity, private val status: LoginStatus) : VipMemberCallback {

        override fun getStatus(): Int = status.ordinal

        override fun setName(name: String?) = MemberHelper(activity).saveFullName(name)

        override fun setAlias(alias: String?) = LoginRecorder(activity).saveAccount(alias.orEmpty())

        override fun release() {
            if (LoginTracker.getInstance().delegate === this) LoginTracker.getInstance().delegate = null
        }

        override fun onLogin(context: Context) {
            LoginTracker.getInstance().pendingLogin = true
        }

        override fun onDismiss() {
            release()
            activity.finish()
        }
    }
}
