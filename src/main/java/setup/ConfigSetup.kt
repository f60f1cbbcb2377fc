package setup

import android.content.Context
import config.NyConfig

/** Hands the settings their context, so the shop id and hosts are read from the app's asset. */
object ConfigSetup {
    fun configure(config: NyConfig, context: Context) {
        if (config.appContext == null) {
            config.appContext = context
        }
    }
}
