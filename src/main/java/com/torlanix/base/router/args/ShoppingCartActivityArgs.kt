package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the cart: the service type whose cart opens (none: the default cart). */
data class ShoppingCartActivityArgs(val serviceType: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_SERVICE_TYPE, serviceType)
    }

    companion object {
        private const val KEY_SERVICE_TYPE = "serviceType"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ShoppingCartActivityArgs =
            ShoppingCartActivityArgs(bundle.getString(KEY_SERVICE_TYPE))
    }
}
