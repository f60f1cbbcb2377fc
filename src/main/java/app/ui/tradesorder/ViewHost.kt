package app.ui.tradesorder

import android.content.Context
import android.view.View

/** The screen a view is shown on, for opening pages from the view. */
object ViewHost {
    @JvmStatic
    fun of(view: View): Context = view.context
}
