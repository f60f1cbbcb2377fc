package config

/** The shop's web host and id, which the web pages of the member zone are built from. */
class ServerConfig {

    fun getHost(): String = NyConfig.getWebServerHostName()

    fun getShopId(): Int = NyConfig.getShopId()

    companion object {
        @JvmField
        val instance = ServerConfig()
    }
}
