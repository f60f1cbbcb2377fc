package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The layout inflater of a context, and the soft keyboard it shows. */
object LayoutInflaterProvider {

    @JvmStatic
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)

    /** Closes the soft keyboard that [view] opened. */
    @JvmStatic
    fun hideSoftKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
