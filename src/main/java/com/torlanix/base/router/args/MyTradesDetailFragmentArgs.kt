package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of a trades order detail web page: its address, under the web screens' url key. */
data class MyTradesDetailFragmentArgs(@JvmField val url: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString(KEY_URL, url) }

    companion object {
        const val KEY_URL = "com.torlanix.extra.url"

        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesDetailFragmentArgs = MyTradesDetailFragmentArgs(bundle.getString(KEY_URL))
    }
}
