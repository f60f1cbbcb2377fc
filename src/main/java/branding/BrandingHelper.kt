package branding

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/** A screen's own action bar view: a title text and a toggle that the screen may hide. */
class BrandingHelper {

    lateinit var titleView: View
        private set

    private var actionBarView: View? = null

    fun createActionBar(context: Context, layoutRes: Int, toggleId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        titleView = view.findViewById(toggleId)
        actionBarView = view
        return view
    }

    /** Shows or hides the toggle together with its tap target. */
    fun setTitleVisibility(visibility: Int) {
        titleView.visibility = visibility
        actionBarView?.isClickable = visibility == View.VISIBLE
    }
}
