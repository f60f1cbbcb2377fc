/*
 * Builds the toolbar's share icon as a padded icon-font text view whose click calls
 * nyShareCallBack when one is set.
 */
package com.torlanix.px.salepagelist.toolbar

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.view.ActionProvider
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView
import share.NySharePresenter

/** The share button of the retail-store list's toolbar: a tap goes to [nyShareCallBack]. */
class PxShareActionProvider(context: Context) : ActionProvider(context) {

    /**
     * The click reads this at tap time, so it may be set after the view is made; while it is null,
     * taps do nothing.
     */
    var nyShareCallBack: NySharePresenter? = null

    @Deprecated("Deprecated in Java")
    override fun onCreateActionView(): View {
        // 12dp turned into pixels, e.g. 24 px at density 2.0.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        return IconTextView(context).apply {
            setText(R.string.icon_common_share)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setPadding(padding, 0, padding, 0)
            contentDescription = context.getString(R.string.share_action_title)
            setOnClickListener { nyShareCallBack?.onShareClicked() }
        }
    }
}
