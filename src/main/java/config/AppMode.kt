package config

import censor.CensorUtils

/**
 * The mode the app runs in: [Normal], or [Restricted] while the install is censored, when links
 * out of the app (such as product videos) are not offered.
 */
enum class AppMode {
    Normal,
    Restricted;

    fun isRestricted(): Boolean = this == Restricted

    companion object {
        @JvmStatic
        val current: AppMode
            get() = if (CensorUtils.isCensored()) Restricted else Normal
    }
}
