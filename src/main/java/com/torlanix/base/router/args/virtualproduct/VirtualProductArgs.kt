/*
 * Passes the virtual product page's type through a bundle as the name of its enum constant.
 */
package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the virtual product page: what it shows. */
data class VirtualProductArgs(val type: VirtualProductType) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString(KEY_TYPE, type.name) }

    companion object {
        private const val KEY_TYPE = "type"

        /**
         * A missing type throws IllegalArgumentException, and a name that matches no
         * VirtualProductType constant makes valueOf throw as well.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualProductArgs =
            VirtualProductArgs(VirtualProductType.valueOf(bundle.getString(KEY_TYPE) ?: throw IllegalArgumentException("Required argument \"$KEY_TYPE\" is missing")))
    }
}
