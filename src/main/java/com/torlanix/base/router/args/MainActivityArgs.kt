package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the main screen: the tab to show (none: the home tab). */
data class MainActivityArgs(val tab: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_TAB, tab)
    }

    companion object {
        private const val KEY_TAB = "tab"

        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs = MainActivityArgs(bundle.getString(KEY_TAB))
    }
}
