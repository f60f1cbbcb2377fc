package coremodule

import android.content.Context
import module.ModuleApplication

/** The main module: clears stored data and builds intents for app paths. */
class CoreModule : ModuleApplication {
    private lateinit var cleaner: DataCleaner
    lateinit var uriRouteManager: UriRouteManager
        private set

    fun init(context: Context) {
        cleaner = DataCleaner(context)
        uriRouteManager = UriRouteManager(context)
    }

    fun dataCleaner(): DataCleaner = cleaner
}
