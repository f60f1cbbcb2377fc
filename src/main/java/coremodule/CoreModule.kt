package coremodule

import android.content.Context
import com.torlanix.retrofit.ApiClientSetup
import module.ModuleApplication

/** The main module: clears stored data and builds intents for app paths. */
class CoreModule : ModuleApplication {
    private lateinit var cleaner: DataCleaner
    lateinit var uriRouteManager: UriRouteManager
        private set

    fun init(context: Context) {
        ApiClientSetup.install()
        cleaner = DataCleaner(context)
        uriRouteManager = UriRouteManager(context)
    }

    fun dataCleaner(): DataCleaner = cleaner
}
