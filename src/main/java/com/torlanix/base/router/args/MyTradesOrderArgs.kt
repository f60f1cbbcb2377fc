package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import config.NyConfig

/** Arguments of the trades order page: the page to show (none: the order list) and the tab to open. */
data class MyTradesOrderArgs(val url: String? = null, val tabIndex: Int = 0) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString(MyTradesDetailFragmentArgs.KEY_URL, url ?: "${NyConfig.getServerScheme()}://${NyConfig.getWebServerHostName()}/V2/TradesOrder/TradesOrderList")
        putInt(KEY_TAB_INDEX, tabIndex)
    }

    companion object {
        private const val KEY_TAB_INDEX = "tabIndex"

        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesOrderArgs =
            MyTradesOrderArgs(bundle.getString(MyTradesDetailFragmentArgs.KEY_URL), bundle.getInt(KEY_TAB_INDEX))
    }
}
