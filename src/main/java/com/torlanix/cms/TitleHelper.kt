package com.torlanix.cms

import android.app.Activity
import android.widget.TextView
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * Shows a page title on whatever holds it: a screen's action bar, an activity's title or a text
 * view. A null target shows nothing.
 */
object TitleHelper {
    @JvmStatic
    fun setTitle(title: String?, target: Any?) {
        when (target) {
            is ActionBarFragment -> target.setActionBarTitle(title)
            is Activity -> target.title = title
            is TextView -> target.text = title
        }
    }
}
