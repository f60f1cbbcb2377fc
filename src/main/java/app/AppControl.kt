package app

import android.app.Application
import android.content.Context
import app.bootstrap.AppContext
import cmsview.CmsFragmentProvider

/**
 * Process-wide handle on the application, made once in NyApp.attachBaseContext. It also sets the
 * AppContext statics that older code reads.
 */
class AppControl(app: Application) {
    var cmsEntry: CmsFragmentProvider? = null

    init {
        application = app
        AppContext(app)
    }

    companion object {
        lateinit var application: Application

        val context: Context
            get() = application
    }
}
