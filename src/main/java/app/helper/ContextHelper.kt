package app.helper

import android.content.Context

/** The application context of a screen's helpers, so they do not hold the screen itself. */
class ContextHelper(context: Context) {
    val context: Context = context.applicationContext ?: context
}
