package com.torlanix.module.login

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.brivanor.login.VipHashInfoCoroutine
import app.login.source.LoginTypeInfoDataSource
import app.login.type.LoginType
import app.member.MemberHelper
import app.status.LoginStatus
import com.google.gson.Gson
import com.torlanix.R
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import config.AppConfig
import config.NyConfig
import crash.CrashReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import api.ApiReturnCode

/**
 * The login screens' shared state and calls: logging in with the shop account, registering a new
 * account with a mobile number, asking for a password reset, and storing the member once the server
 * has started the session.
 */
class LoginMainViewModel(application: Application) : AndroidViewModel(application) {

    val loginTypeInfo = LoginTypeInfoDataSource()

    /** True while a login call is under way. */
    val isLoading = MutableLiveData(false)

    /** A message for the member; the screen clears it once shown. */
    val message = MutableLiveData<String?>()

    /** Set when the account is not a member yet: the session token that registers it with a mobile number. */
    val phoneVerifyToken = MutableLiveData<String?>()

    /**
     * Becomes true once the server has started the session and the member is stored; the screen
     * shown then records the login and calls [finishLogin].
     */
    val loginSuccess = MutableLiveData(false)

    /** Becomes true once the login is finished: the login screen closes. */
    val isLoggedIn = MutableLiveData(false)

    /** Times the login flow from the first form shown. */
    val timerHolder = LoginTimerHolder()

    var account = ""
        private set

    /** True when the login only binds an account to a member already logged in. */
    var isBindingFlow = false

    private val disposables = CompositeDisposable()
    private val loginApi get() = TorlaNixApiClientV2.loginApiService
    private val shopId get() = AppConfig.INSTANCE.getShopId()

    /** The market's country profile the login server keeps mobile numbers under. */
    val countryProfileId: Int get() = NyConfig.value("countryProfileId", "0").toIntOrNull() ?: 0

    /** True once the login registered a new member (a mobile number was added to the account). */
    var registered = false
        private set

    /** How the member came in, for the post-login steps. */
    fun loginStatus(): LoginStatus = when (loginTypeInfo.getCurrentLoginType()) {
        LoginType.Facebook -> if (registered) LoginStatus.FacebookRegist else LoginStatus.FacebookLogin
        LoginType.Line -> if (registered) LoginStatus.LineRegist else LoginStatus.LineLogin
        LoginType.ThirdParty -> if (registered) LoginStatus.ThirdPartyRegister else LoginStatus.ThirdPartyLogin
        else -> if (registered) LoginStatus.TorlaNixRegist else LoginStatus.TorlaNixLogin
    }

    fun isFacebookLogin() = loginTypeInfo.getCurrentLoginType() == LoginType.Facebook
    fun isLineLogin() = loginTypeInfo.getCurrentLoginType() == LoginType.Line
    fun isShopAccountLogin() = loginTypeInfo.getCurrentLoginType() == LoginType.ShopAccount

    fun login(account: String, password: String) {
        this.account = account
        loginTypeInfo.setCurrentLoginType(LoginType.ShopAccount)
        isLoading.value = true
        disposables.add(
            loginApi.getThirdpartyMemberRegisterStatus(account, password, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val data = result.Data
                    when {
                        ApiReturnCode.from(result.ReturnCode) != ApiReturnCode.API0001 || data == null -> fail(result.Message)
                        data.IsRegistered -> completeLogin(data.AuthSessionToken.orEmpty())
                        else -> {
                            isLoading.value = false
                            phoneVerifyToken.value = data.AuthSessionToken
                        }
                    }
                }, { failWith(it) })
        )
    }

    /** Registers the account the session token stands for with the member's mobile number, then logs in. */
    fun registerPhone(authSessionToken: String, countryCode: String, cellPhone: String) {
        isLoading.value = true
        disposables.add(
            loginApi.createThirdpartyMemberRegisterRequest(authSessionToken, countryCode, countryProfileId, cellPhone, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (ApiReturnCode.from(result.ReturnCode) == ApiReturnCode.API0001) {
                        MemberHelper(getApplication()).savePhone(countryCode, countryProfileId.toLong(), cellPhone)
                        registered = true
                        completeLogin(authSessionToken)
                    } else {
                        fail(result.Message)
                    }
                }, { failWith(it) })
        )
    }

    /** Sends a password reset to the e-mail address of [account]. */
    fun resetPassword(account: String, countryCode: String, email: String) {
        isLoading.value = true
        // No RSA key is configured for this build, so the request is sent unsigned.
        disposables.add(
            loginApi.createTorlaNixMemberResetPasswordRequest(account, countryProfileId, countryCode, shopId, email, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    isLoading.value = false
                    message.value = if (ApiReturnCode.from(result.ReturnCode) == ApiReturnCode.API0001) {
                        getApplication<Application>().getString(R.string.login_forget_password_sent, result.Data.orEmpty())
                    } else {
                        result.Message ?: busyMessage()
                    }
                }, { failWith(it) })
        )
    }

    /** The session is started: reads the member's VIP data for their id and keeps the member on the device. */
    private fun completeLogin(sessionToken: String) {
        disposables.add(
            TorlaNixApiClientV2.webApiService.getVipInfo(shopId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ root ->
                    val member = root.datum?.vipMember
                    if (member == null || member.Id <= 0) {
                        fail(root.Message)
                        return@subscribe
                    }
                    AppConfig.setMember(member.Id, sessionToken, account)
                    storeMember(root)
                    mergeFavorites()
                    // the member's hashed phone for analytics
                    viewModelScope.launch { VipHashInfoCoroutine(true).run() }
                    isLoading.value = false
                    loginSuccess.value = true
                }, { failWith(it) })
        )
    }

    private fun storeMember(root: VipMemberDataRoot) {
        val app: Application = getApplication()
        val memberHelper = MemberHelper(app)
        memberHelper.saveVipMemberDataRoot(root)
        memberHelper.saveFullName(root.datum?.vipMemberInfo?.fullName)
        memberHelper.saveVipShopMemberCard(root.datum?.vipShopMemberCard)
        memberHelper.saveCarrierCode(root.datum?.vipMemberInfo?.carrierCode)
        // the member's phone as the shop holds it (change password and the member zone show it)
        root.datum?.vipMemberInfo?.CellPhone?.takeIf { it.isNotEmpty() }?.let {
            memberHelper.savePhone(marketCallingCode(), countryProfileId.toLong(), it)
        }
        memberHelper.loginType = loginTypeInfo.getCurrentLoginType()
        // the member zone reads its VIP data from here until it loads its own
        app.getSharedPreferences(MEMBER_ZONE_DATA, Context.MODE_PRIVATE).edit()
            .putString(KEY_VIP_MEMBER_DATA_ROOT, Gson().toJson(root))
            .apply()
    }

    /** Favourites kept on this device join the member's; a failure leaves them on the device. */
    private fun mergeFavorites() {
        disposables.add(
            TorlaNixApiClientV2.webApiService.mergeMemberFavorites()
                .subscribeOn(Schedulers.io())
                .subscribe({}, { CrashReporter.report(it) })
        )
    }

    fun finishLogin() {
        isLoading.value = false
        isLoggedIn.value = true
    }

    private fun fail(serverMessage: String?) {
        isLoading.value = false
        message.value = serverMessage ?: busyMessage()
    }

    private fun failWith(error: Throwable) {
        CrashReporter.report(error)
        fail(null)
    }

    private fun busyMessage() = getApplication<Application>().getString(R.string.alert_system_busy)

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        const val MEMBER_ZONE_DATA = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata"
        const val KEY_VIP_MEMBER_DATA_ROOT = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot"
    }
}
