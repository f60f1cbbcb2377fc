/*
 * Builds the toolbar's sort icon as a padded icon-font text view whose click runs the callback
 * last given to setOnMenuItemClickCallback.
 */
package com.torlanix.px.salepagelist.toolbar

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.view.ActionProvider
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView

/** The sort button of the retail-store list's toolbar: a tap runs the given callback. */
class PxSortActionProvider(context: Context) : ActionProvider(context) {

    /**
     * Read at each tap, so a callback given later still applies; while null, a tap does nothing.
     */
    private var onClick: (() -> Unit)? = null

    fun setOnMenuItemClickCallback(callback: () -> Unit) {
        onClick = callback
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateActionView(): View {
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        return IconTextView(context).apply {
            // The text size is in sp, so the glyph follows the user's font scale.
            setText(R.string.icon_function_change)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setPadding(padding, 0, padding, 0)
            setOnClickListener { onClick?.invoke() }
        }
    }
}
