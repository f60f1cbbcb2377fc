/*
 * Turns a chosen menu entry and flags into a WalletLaunchInfo posted on launchInfo. If logged in,
 * a multipass token is fetched in viewModelScope and posted only when the return code equals
 * API0001; any other code posts nothing, and thrown errors go to CrashReporter. If logged out,
 * info with a null token is posted at once.
 */
package bm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import api.ApiReturnCode

import config.AppConfig

import crash.CrashReporter

import censor.CensorChecker

import app.bootstrap.IdManager

class WalletViewModel : ViewModel() {

    private val repo = MultipassRepo()
    private val idManager = IdManager()
    val launchInfo: MutableLiveData<WalletLaunchInfo> = MutableLiveData()

    fun prepareLaunchInfo(type: WalletMenuItem, shouldVerify: Boolean, shouldWelcome: Boolean, paymentUrl: String?) {

        if (CensorChecker.isLoggedIn()) {
            viewModelScope.launch {
                try {
                    val appType = AppConfig.instance.getAppType()
                    val guid = idManager.guid
                    val data = repo.fetchMultiPassToken(appType, guid)

                    if (data.returnCode == ApiReturnCode.API0001.name)
                        launchInfo.value = WalletLaunchInfo(data.multipassToken, type, shouldVerify, shouldWelcome, paymentUrl)
                } catch (exception: Throwable) {
                    CrashReporter.report(exception)
                }
            }
        } else {
            // Setting value must happen on the main thread, so call this method from it.
            launchInfo.value = WalletLaunchInfo(null, type, shouldVerify, shouldWelcome, paymentUrl)
        }
    }
}
