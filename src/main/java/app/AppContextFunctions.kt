package app

import android.content.Context
import app.bootstrap.AppContext

/** The application context. */
fun getAppContext(): Context = AppContext.context
