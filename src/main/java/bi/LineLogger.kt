package bi

import config.NyConfig

/** Where the shop's web pages live, for links built in the app (such as the trades order list). */
class LineLogger {

    /** The shop's web host name. */
    fun getHost(): String = NyConfig.getWebServerHostName()

    /** The shop the app serves. */
    fun getShopId(): Int = NyConfig.getShopId()
}
