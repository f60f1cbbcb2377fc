package com.torlanix.base.router.args

import android.os.Bundle

/** The cart page's arguments: where it was opened from, for tracking. */
data class ShoppingCartV2Arg(val source: String? = null) {
    fun toBundle(): Bundle = Bundle().apply { putString(KEY_SOURCE, source) }

    companion object {
        const val KEY_SOURCE = "com.torlanix.base.router.args.ShoppingCartV2Arg.source"
    }
}
