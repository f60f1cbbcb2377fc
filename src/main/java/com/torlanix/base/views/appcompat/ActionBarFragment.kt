package com.torlanix.base.views.appcompat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import actionbar.ActionBarHelper
import analytics.AnalyticsTracker
import app.bootstrap.IdRes2
import theme.ActionBarStyle

/**
 * A screen shown under the host activity's action bar: it sets the bar's title and, each time it
 * resumes, the bar's elevation. Subclasses pick the elevation by overriding any one of the style
 * hooks below; each hook falls back to the next, down to [getActionBarStyle].
 */
open class ActionBarFragment : Fragment() {

    val actionBarHelper = ActionBarHelper()

    /** The host activity's own toolbar: the main screen's, or a content holder's. */
    val toolbar: Toolbar
        get() = requireActivity().run { findViewById<Toolbar>(IdRes2.activity_main_toolbar) ?: findViewById(IdRes2.toolbar) }

    open fun getActionBarStyle(): ActionBarStyle = ActionBarStyle.LevelOne

    open val level: ActionBarStyle
        get() = getActionBarStyle()

    open fun getActionBarElevation(): ActionBarStyle = level

    open val actionBarLevel: ActionBarStyle
        get() = getActionBarElevation()

    open fun getElevationLevel(): ActionBarStyle = actionBarLevel

    open fun getElevation(): ActionBarStyle = getElevationLevel()

    open fun getActionBarDataFromChildFragment(): ActionBarStyle = getElevation()

    /** Screens that put items in the host's bar do so in onCreateOptionsMenu: the host asks each for them. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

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

    /** Shows [view], centred, in the host's action bar in place of its title. */
    fun setActionBarCustomView(view: View) {
        val host = activity as? AppCompatActivity ?: return
        actionBarHelper.setCustomView(view, host, Gravity.CENTER)
        host.supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
        }
    }

    fun setCustomActionBarView(view: View) = setActionBarCustomView(view)

    /** Shows the host's own [toolbar] with this screen's title. */
    fun setupToolbar(toolbar: Toolbar?) {
        toolbar ?: return
        toolbar.visibility = View.VISIBLE
        toolbar.title = activity?.title
    }

    /** Makes [toolbar], from this screen's own layout, the host's action bar. */
    fun initToolbar(toolbar: Toolbar) {
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    }

    /** Reports this screen by name to analytics. */
    fun sendGaScreenName(screenName: String?) {
        AnalyticsTracker.getInstance().sendScreenView(screenName)
    }

    fun setGaScreenName(screenName: String?) = sendGaScreenName(screenName)
}
