package com.garravio.sdk.wallet

import config.NyConfig

/**
 * The wallet server the SDK talks to, chosen by the "garravio.servertype" setting. Its base address
 * is the app setting "wallet<Name>Url", else "walletServerUrl", else the shop's API host; a run or a
 * test points it elsewhere with the system property "ny.walletServerUrl". It ends with a slash.
 */
enum class SdkEnvironment {
    Sandbox,
    Production;

    val domain: String
        get() = NyConfig.value(
            "wallet${name}Url",
            NyConfig.value("walletServerUrl", "https://${NyConfig.getApiServerHostName()}/"),
        ).let { if (it.endsWith("/")) it else "$it/" }

    companion object {
        /**
         * Matches the name without regard to case; anything else is Production.
         */
        fun fromValue(value: String?): SdkEnvironment = values().firstOrNull { it.name.equals(value, true) } ?: Production
    }
}
