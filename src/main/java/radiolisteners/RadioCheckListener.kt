package radiolisteners

import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.bootstrap.StringRes2
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import config.AppConfig
import rx.RxHelper

/**
 * A choice on one of the language or currency pages. The checked option's tag is the code chosen:
 * the e-mail language is stored and sent to the server, the app language and the display currency
 * are stored on the device.
 */
class RadioCheckListener(private val fragment: Fragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val code = group.findViewById<View>(checkedId)?.tag as? String ?: return
        when (fragment) {
            is SwitchEmailLangFragment -> chooseEmailLanguage(fragment, code)
            is SwitchCurrencyFragment -> fragment.mLocaleConfig.currencyCode = code
            is SwitchLangFragment -> fragment.chooseLanguage(code)
        }
    }

    private fun chooseEmailLanguage(fragment: SwitchEmailLangFragment, code: String) {
        val preferences = fragment.repository
        preferences.preferences.edit().putString(KEY_EMAIL_LANGUAGE, code).commit()
        preferences.syncNotifyData(KEY_EMAIL_LANGUAGE, preferences.preferences)
        val data = fragment.viewModelLazy.value.getNotifyData() ?: return
        val context = fragment.requireContext().applicationContext
        fragment.cacheHolder.add(
            RxHelper.applySchedulers(
                TorlaNixApiClient.INSTANCE.webApiService.updateEmailNotificationSetting(AppConfig.INSTANCE.shopId, data)
            ).subscribe(
                { if (it.returnCode != "API0001") Toast.makeText(context, StringRes2.err_dialog_msg, Toast.LENGTH_SHORT).show() },
                { Toast.makeText(context, StringRes2.err_dialog_msg, Toast.LENGTH_SHORT).show() },
            )
        )
    }

    private companion object {
        const val KEY_EMAIL_LANGUAGE = "com.torlanix.email.lang.type"
    }
}
