package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the web activity: the route of the web screen it shows, and that screen's arguments. */
data class WebActivityArgs(val route: String, val arguments: Bundle? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_ROUTE, route)
        putBundle(KEY_ARGUMENTS, arguments)
    }

    companion object {
        private const val KEY_ROUTE = "route"
        private const val KEY_ARGUMENTS = "arguments"

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebActivityArgs =
            WebActivityArgs(bundle.getString(KEY_ROUTE) ?: throw IllegalArgumentException("Required argument \"$KEY_ROUTE\" is missing"), bundle.getBundle(KEY_ARGUMENTS))
    }
}
