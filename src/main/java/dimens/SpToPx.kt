package dimens

import android.util.TypedValue
import android.view.View

/** [sp] in pixels on [view]'s display, with the user's font scale. */
fun spToPx(view: View, sp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, view.resources.displayMetrics).toInt()
