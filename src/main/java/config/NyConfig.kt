package config

import android.content.Context
import java.util.Properties

/**
 * The app's build settings: shop id, server host names and flags. They are read from the asset
 * ny_config.properties; a system property "ny.<key>" wins over the asset, so a run or a test can
 * point the app at another shop or host without a rebuild.
 */
object NyConfig {
    private const val ASSET = "ny_config.properties"

    var appContext: Context? = null
        set(value) {
            field = value
            assetValues = null
            AppConfig.reload()
        }

    private var assetValues: Properties? = null

    private fun assetValues(): Properties {
        assetValues?.let { return it }
        val values = Properties()
        appContext?.let { context ->
            try {
                context.assets.open(ASSET).reader(Charsets.UTF_8).use { values.load(it) }
            } catch (e: java.io.IOException) {
                // Without the asset every setting takes its default.
            }
        }
        if (appContext != null) assetValues = values
        return values
    }

    /** The setting under [key], or [default] when neither a system property nor the asset sets it. */
    @JvmStatic
    fun value(key: String, default: String): String {
        return System.getProperty("ny.$key") ?: assetValues().getProperty(key) ?: default
    }

    @JvmStatic
    fun flag(key: String, default: Boolean = false): Boolean = value(key, default.toString()).trim().toBoolean()

    @JvmStatic
    fun number(key: String, default: Int): Int = value(key, default.toString()).trim().toIntOrNull() ?: default

    @JvmStatic
    fun isDebug(): Boolean = flag("debug")

    @JvmStatic
    fun getShopId(): Int = number("shopId", 0)

    @JvmStatic
    fun getApiServerHostName(): String = value("apiServerHostName", "")

    @JvmStatic
    fun getApi2ServerHostName(): String = value("api2ServerHostName", "")

    @JvmStatic
    fun getCdnServerHostName(): String = value("cdnServerHostName", "")

    @JvmStatic
    fun getWebServerHostName(): String = value("webServerHostName", "")

    val censorLevel: Int
        get() = number("censorLevel", 0)

    /** Comma-separated names of the features this build turns on. */
    val featureFlag: String
        get() = value("featureFlag", "")

    @JvmStatic
    fun getThemeType(): ThemeType = ThemeType.valueOf(value("themeType", ThemeType.A.name).trim())

    @JvmStatic
    fun isLaunchResetEnabled(): Boolean = flag("launchResetEnabled")

    @JvmStatic
    fun getLayoutStyleName(): String = value("layoutStyleName", "")

    /** "#RRGGBB" of the theme colour used until the shop's own theme is known. */
    val defaultThemeColor: String
        get() = value("defaultThemeColor", "#FF5353")

    /** The names in [featureFlag], trimmed, empty entries left out. */
    @JvmStatic
    fun features(): Set<String> = featureFlag.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    @JvmStatic
    fun getFacebookGraphHostName(): String = value("facebookGraphHostName", "graph.facebook.com")

    /** Scheme of the REST and GraphQL clients: "https" unless set, "http" for a server on this machine. */
    @JvmStatic
    fun getServerScheme(): String = value("serverScheme", "https")
}
