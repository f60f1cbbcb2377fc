package com.torlanix.base.views.appcompat

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import theme.ActionBarStyle

/**
 * A screen shown under the host activity's action bar: it sets the bar's title and, each time it
 * resumes, the bar's elevation. Subclasses pick the elevation by overriding any one of the style
 * hooks below; each hook falls back to the next, down to [getActionBarStyle].
 */
open class ActionBarFragment : Fragment() {

    open fun getActionBarStyle(): ActionBarStyle = ActionBarStyle.LevelOne

    open val actionBarLevel: ActionBarStyle
        get() = getActionBarStyle()

    open fun getElevationLevel(): ActionBarStyle = actionBarLevel

    open fun getElevation(): ActionBarStyle = getElevationLevel()

    open fun getActionBarDataFromChildFragment(): ActionBarStyle = getElevation()

    override fun onResume() {
        super.onResume()
        activity?.let { ActionBarStyle.elevate(it, getActionBarDataFromChildFragment()) }
    }

    /** Shows [title] as the host's action bar title, in place of any custom title view. */
    open fun setActionBarTitle(title: String?) {
        val host = activity ?: return
        host.title = title
        (host as? AppCompatActivity)?.supportActionBar?.run {
            setDisplayShowCustomEnabled(false)
            setDisplayShowTitleEnabled(true)
            this.title = title
        }
    }

    open fun setActionBarTitle(@StringRes titleRes: Int) {
        setActionBarTitle(getString(titleRes))
    }

    /** Shows the host's own [toolbar] with this screen's title. */
    fun setupToolbar(toolbar: Toolbar?) {
        toolbar ?: return
        toolbar.visibility = View.VISIBLE
        toolbar.title = activity?.title
    }

    /** Reports this screen by name to analytics. */
    fun sendGaScreenName(screenName: String?) {
        AnalyticsTracker.getInstance().sendScreenView(screenName)
    }
}
