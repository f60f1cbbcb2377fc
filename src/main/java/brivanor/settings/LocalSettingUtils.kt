package brivanor.settings

import android.content.Context
import app.bootstrap.AppContext

/** Member zone settings kept on the device. */
object LocalSettingUtils {
    private const val PREFS = "brivanor.local.settings"
    private const val KEY_VIP_FORM_PENDING = "vip_form_pending"

    private val preferences
        get() = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The VIP member form still has to be filled in before the member zone shows. */
    var isVipFormPending: Boolean
        get() = preferences.getBoolean(KEY_VIP_FORM_PENDING, false)
        set(value) = preferences.edit().putBoolean(KEY_VIP_FORM_PENDING, value).apply()
}
