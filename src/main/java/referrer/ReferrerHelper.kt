package referrer

import android.content.Context

/** Remembers where the current launch came from (push code, "ref", "direct"). */
class ReferrerHelper(context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)

    fun setReferrer(referrer: String) {
        preferences.edit().putString(KEY_REFERRER, referrer).apply()
    }

    companion object {
        const val KEY_REFERRER = "com.torlanix.referrer"
    }
}
