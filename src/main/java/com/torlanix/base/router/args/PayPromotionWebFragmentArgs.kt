package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of a pay type's promotion page: its address, and whether to hide the side menu. */
data class PayPromotionWebFragmentArgs(
    val url: String,
    val hideHamburgerMenu: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_URL, url)
        putBoolean(KEY_HIDE_HAMBURGER_MENU, hideHamburgerMenu)
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_HIDE_HAMBURGER_MENU = "hideHamburgerMenu"

        @JvmStatic
        fun fromBundle(bundle: Bundle): PayPromotionWebFragmentArgs = PayPromotionWebFragmentArgs(
            url = bundle.getString(KEY_URL).orEmpty(),
            hideHamburgerMenu = bundle.getBoolean(KEY_HIDE_HAMBURGER_MENU),
        )
    }
}
