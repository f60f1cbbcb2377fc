package com.torlanix.thirdpartysdk

import android.app.Application
import config.NyConfig
import config.PreferenceStore
import com.squareup.picasso.Picasso
import facebook.FacebookSessionManager
import utils.MemoryUtils

/** The main SDK set-up: the image loader, the Facebook SDK (app events) and the wallet SDK's key; after the router, the low-memory watch. */
object SdkInitializer {
    fun init(application: Application) {
        try {
            Picasso.setSingletonInstance(Picasso.Builder(application).build())
        } catch (alreadySet: IllegalStateException) {
        }
        FacebookSessionManager.getInstance()
        configureWallet(application)
    }

    /** The wallet SDK reads its settings from the "wallet" group: the names of its keys, here the shop app's publishable key. */
    private fun configureWallet(application: Application) {
        val key = NyConfig.value("walletPublishableKey", "")
        if (key.isEmpty()) return
        PreferenceStore(application).preferences.edit()
            .putStringSet("wallet", setOf("pubableKey"))
            .putString("pubableKey", key)
            .apply()
    }

    fun postInit(application: Application) {
        application.registerComponentCallbacks(MemoryUtils)
    }
}
