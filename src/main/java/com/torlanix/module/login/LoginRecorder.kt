package com.torlanix.module.login

import android.content.Context
import app.login.account.AccountType
import timer.LoginTimer

/** Keeps the account last logged in with on the device; the login forms start with it filled in. */
class LoginRecorder(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val account: String get() = preferences.getString(KEY_ACCOUNT, null).orEmpty()

    fun saveAccount(account: String) = preferences.edit().putString(KEY_ACCOUNT, account).apply()

    fun saveAccountType(accountType: AccountType) = preferences.edit().putInt(KEY_ACCOUNT_TYPE, accountType.value).apply()

    private companion object {
        const val PREFERENCES = "com.torlanix.login.recorder"
        const val KEY_ACCOUNT = "com.torlanix.login.recorder.account"
        const val KEY_ACCOUNT_TYPE = "com.torlanix.login.recorder.accounttype"
    }
}

/** The timer of a login flow that runs over several screens; null until a form starts it. */
class LoginTimerHolder {
    var timer: LoginTimer? = null
        private set

    fun start() {
        if (timer == null) timer = LoginTimer()
    }
}

/** The account a login screen logs in or registers, and which of the two it does. */
data class LoginInfo(val account: String, val accountType: AccountType)
