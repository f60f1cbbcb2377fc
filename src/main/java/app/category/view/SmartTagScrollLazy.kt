/*
 * Finds the smart tag view's horizontal scroll view by id in its root on each invocation, or
 * returns null.
 */
package app.category.view

import android.widget.HorizontalScrollView
import app.bootstrap.R
import com.torlanix.category.ui.SmartTagView

class SmartTagScrollLazy(val view: SmartTagView) : Function0<HorizontalScrollView?> {
    override fun invoke(): HorizontalScrollView? {
        return view.root.findViewById(R.id.smart_tag_scroll_view)
    }
}
