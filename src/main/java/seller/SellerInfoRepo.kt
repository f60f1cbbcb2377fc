/*
 * Hands out one shared SellerInfoRepo for the process; its shop id is read again from AppConfig on
 * each call.
 */
package seller

import android.content.Context
import config.AppConfig

/** The shop (seller) this app belongs to. */
class SellerInfoRepo private constructor() {

    fun getShopId(): Int = AppConfig.instance.getShopId()

    companion object {
        private val instance = SellerInfoRepo()

        @JvmStatic
        fun getInstance(context: Context): SellerInfoRepo = instance
    }
}
