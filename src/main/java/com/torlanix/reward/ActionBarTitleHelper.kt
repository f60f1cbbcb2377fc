package com.torlanix.reward

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/** Puts a text title on the host's action bar, in place of any custom title view. */
object ActionBarTitleHelper {

    @JvmStatic
    fun setTitle(title: String, activity: Activity?) {
        activity ?: return
        activity.title = title
        (activity as? AppCompatActivity)?.supportActionBar?.run {
            setDisplayShowCustomEnabled(false)
            setDisplayShowTitleEnabled(true)
            this.title = title
        }
    }
}
