package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the content holder when it opens a route: the route and its extras. */
data class ContentRedirectActivityArgs(val contentRedirectRoute: String, val extras: Bundle? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_ROUTE, contentRedirectRoute)
        putBundle(KEY_EXTRAS, extras)
    }

    companion object {
        const val KEY_ROUTE = "contentRedirectRoute"
        const val KEY_EXTRAS = "extras"

        /** A bundle without a route is not a redirect: it throws. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentRedirectActivityArgs {
            bundle.classLoader = ContentRedirectActivityArgs::class.java.classLoader
            val route = bundle.getString(KEY_ROUTE) ?: throw IllegalArgumentException("Required argument \"$KEY_ROUTE\" is missing")
            return ContentRedirectActivityArgs(route, bundle.getBundle(KEY_EXTRAS))
        }
    }
}
