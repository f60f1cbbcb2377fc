package config

/**
 * The shop's server hosts. Each is read on every call from a system property, so a run or a test
 * can point the app at a server on this machine (for example "127.0.0.1:8080" with the scheme
 * "http"); without the property the shop's own host is used.
 */
object NyConfig {

    const val API_SERVER_HOST_NAME = "torlanix.host.api"
    const val API2_SERVER_HOST_NAME = "torlanix.host.api2"
    const val CDN_SERVER_HOST_NAME = "torlanix.host.cdn"
    const val WEB_SERVER_HOST_NAME = "torlanix.host.web"
    const val SERVER_SCHEME = "torlanix.scheme"
    const val FACEBOOK_GRAPH_HOST_NAME = "torlanix.host.facebook"

    @JvmStatic
    fun getApiServerHostName(): String = System.getProperty(API_SERVER_HOST_NAME) ?: "api.shop.example"

    @JvmStatic
    fun getApi2ServerHostName(): String = System.getProperty(API2_SERVER_HOST_NAME) ?: "api2.shop.example"

    @JvmStatic
    fun getCdnServerHostName(): String = System.getProperty(CDN_SERVER_HOST_NAME) ?: "cdn.shop.example"

    @JvmStatic
    fun getWebServerHostName(): String = System.getProperty(WEB_SERVER_HOST_NAME) ?: "shop.example"

    @JvmStatic
    fun getFacebookGraphHostName(): String = System.getProperty(FACEBOOK_GRAPH_HOST_NAME) ?: "graph.facebook.com"

    /**
     * Scheme of the REST and GraphQL clients: "https" unless set, "http" for a server on this
     * machine.
     */
    @JvmStatic
    fun getServerScheme(): String = System.getProperty(SERVER_SCHEME) ?: "https"
}
