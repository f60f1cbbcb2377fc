package config

import android.content.Context

/** The features this build turns on, from NyConfig's comma-separated feature flag. */
class AppFeature(val context: Context, featureFlag: String) {
    val features: Set<String> = featureFlag.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    companion object {
        var instance: AppFeature? = null
    }
}
