package util

import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crash reporting for release builds; under Robolectric it stays off. */
class CrashlyticsHelper private constructor() {
    val isEnabled: Boolean = Build.FINGERPRINT != "robolectric"

    fun crashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    companion object {
        private val instance = CrashlyticsHelper()

        @JvmStatic
        fun getInstance(): CrashlyticsHelper = instance
    }
}
