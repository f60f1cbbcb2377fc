/*
 * Builds the action view on demand as an icon-font text view with the share glyph, 20sp text and
 * 12dp side padding; the click reads onShareClickListener at tap time, so a listener set later
 * still receives it.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.util.TypedValue
import android.view.ActionProvider
import android.view.View
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView
import share.OnShareClickListener

/** The share button of a toolbar menu item: a tap goes to [onShareClickListener]. */
class ShareActionProvider(context: Context) : ActionProvider(context) {

    private val context: Context = context

    var onShareClickListener: OnShareClickListener? = null

    @Deprecated("Deprecated in Java")
    override fun onCreateActionView(): View {
        // 12dp in pixels, for example 36 px at density 3.0.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        return IconTextView(context).apply {
            setText(R.string.icon_common_share)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setPadding(padding, 0, padding, 0)
            contentDescription = context.getString(R.string.share_action_title)
            setOnClickListener { onShareClickListener?.onShareClick() }
        }
    }
}
