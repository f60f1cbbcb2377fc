package com.torlanix.thirdpartysdk

import android.app.Application
import com.squareup.picasso.Picasso
import utils.MemoryUtils

/** The main SDK set-up: the image loader; after the router, the low-memory watch. */
object SdkInitializer {
    fun init(application: Application) {
        try {
            Picasso.setSingletonInstance(Picasso.Builder(application).build())
        } catch (alreadySet: IllegalStateException) {
        }
    }

    fun postInit(application: Application) {
        application.registerComponentCallbacks(MemoryUtils)
    }
}
