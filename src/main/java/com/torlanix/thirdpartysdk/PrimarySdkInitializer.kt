package com.torlanix.thirdpartysdk

import android.app.Application
import com.google.firebase.FirebaseApp

/** Runs first: Firebase, which the later SDKs report through. */
object PrimarySdkInitializer {
    fun init(application: Application) {
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application)
        }
    }
}
