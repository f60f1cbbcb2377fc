package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * Arguments of the store stock query: the sale page whose SKUs are queried, under the
 * "salePageWrapper" key the product page puts it in.
 */
data class StoreStockQueryFragmentArg(val productId: SalePageWrapper?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable(KEY_SALE_PAGE, productId) }

    companion object {
        private const val KEY_SALE_PAGE = "salePageWrapper"

        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreStockQueryFragmentArg {
            bundle.classLoader = SalePageWrapper::class.java.classLoader
            return StoreStockQueryFragmentArg(bundle.getParcelable(KEY_SALE_PAGE))
        }
    }
}
