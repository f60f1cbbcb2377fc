package com.torlanix.thirdpartysdk

import android.app.Application
import android.os.StrictMode
import config.NyConfig

/** Runs after the main SDKs: in debug builds, flags disk and network work on the main thread. */
object SecondarySdkInitializer {
    fun init(application: Application) {
        if (NyConfig.isDebug()) {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectDiskReads().detectNetwork().penaltyLog().build())
        }
    }
}
