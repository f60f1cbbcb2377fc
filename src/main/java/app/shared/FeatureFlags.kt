package app.shared

import config.AppConfig

// Reads the flag from the app settings; any failure counts as off
fun isFeatureOn(): Boolean {
    // Exceptions are swallowed, not logged, so a failure leaves no trace.
    return runCatching {
        AppConfig.AppSettingsInstance.settings.isFeatureOn
    }.getOrDefault(false)
}
