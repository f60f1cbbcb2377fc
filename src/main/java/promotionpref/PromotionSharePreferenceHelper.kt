package promotionpref

import android.content.Context
import android.content.SharedPreferences
import prefs.GlobalPreferences

/** The coupon offers' flags in the app-wide preferences (first-download shown, used). */
class PromotionSharePreferenceHelper(context: Context?) {
    val sharedPreferences: SharedPreferences = GlobalPreferences.getPreferences(requireNotNull(context))

    fun isFirstDownloadUsed(): Boolean = sharedPreferences.getBoolean(KEY_FIRST_DOWNLOAD_USED, false)

    companion object {
        const val KEY_FIRST_DOWNLOAD_USED = "com.is.firstdownload.used"
    }
}
