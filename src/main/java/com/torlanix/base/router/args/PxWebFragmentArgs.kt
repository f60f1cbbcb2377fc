package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the PX member web page: its address, under the web screens' url key. */
data class PxWebFragmentArgs(val url: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString(MyTradesDetailFragmentArgs.KEY_URL, url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PxWebFragmentArgs = PxWebFragmentArgs(bundle.getString(MyTradesDetailFragmentArgs.KEY_URL))
    }
}
