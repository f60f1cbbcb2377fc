package brandnav

import android.content.Context

/** A page a brand screen asks to open; it fires once. */
fun interface BrandNavigationAction {
    fun navigate(context: Context)
}
