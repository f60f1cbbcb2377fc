package config

/**
 * The server host names the API clients use. A system property "ny.<key>" sets each one, so a
 * run or a test can point the app at a server on this machine.
 */
object NyConfig {

    /** The setting under [key], or [default] when no system property sets it. */
    @JvmStatic
    fun value(key: String, default: String): String = System.getProperty("ny.$key") ?: default

    @JvmStatic
    fun getApiServerHostName(): String = value("apiServerHostName", "")

    @JvmStatic
    fun getApi2ServerHostName(): String = value("api2ServerHostName", "")

    @JvmStatic
    fun getCdnServerHostName(): String = value("cdnServerHostName", "")

    @JvmStatic
    fun getWebServerHostName(): String = value("webServerHostName", "")
}
