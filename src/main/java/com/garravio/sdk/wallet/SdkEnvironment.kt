package com.garravio.sdk.wallet

/**
 * The wallet server the SDK talks to, chosen by the "garravio.servertype" setting. The address of
 * each comes from the system property named by key, or else from "garravio.wallet.domain", so runs
 * and tests point the wallet at a server of their own. It ends with a slash.
 */
enum class SdkEnvironment(private val key: String) {
    Sandbox("garravio.wallet.sandbox"),
    Production("garravio.wallet.production");

    val domain: String
        get() = System.getProperty(key) ?: System.getProperty("garravio.wallet.domain")
            ?: throw IllegalStateException("no wallet server set for $name")

    companion object {
        /**
         * Matches the name without regard to case; anything else is Production.
         */
        fun fromValue(value: String?): SdkEnvironment = values().firstOrNull { it.name.equals(value, true) } ?: Production
    }
}
