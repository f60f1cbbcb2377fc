package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * The dim layer laid over a screen while a drop-down is open: it darkens what is under it and
 * takes the taps meant to close the drop-down.
 */
class ScrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        if (background == null) {
            setBackgroundColor(Color.argb(0x80, 0, 0, 0))
        }
        isClickable = true
    }
}
