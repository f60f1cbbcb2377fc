package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the product page: the sale page by id (normal pages) or by code (hidden pages),
 * its kind (a SalePageKindDef name), the search keyword that led to it, and whether it was opened
 * from the shopping cart.
 */
data class ProductPageActivityArgs(
    val salePageId: Int = 0,
    val salePageCode: String? = null,
    val salePageKind: String? = null,
    val searchKeyword: String? = null,
    val isShoppingCart: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt(KEY_SALE_PAGE_ID, salePageId)
        putString(KEY_SALE_PAGE_CODE, salePageCode)
        putString(KEY_SALE_PAGE_KIND, salePageKind)
        putString(KEY_SEARCH_KEYWORD, searchKeyword)
        putBoolean(KEY_IS_SHOPPING_CART, isShoppingCart)
    }

    companion object {
        const val KEY_SALE_PAGE_ID = "salePageId"
        const val KEY_SALE_PAGE_CODE = "salePageCode"
        const val KEY_SALE_PAGE_KIND = "salePageKind"
        const val KEY_SEARCH_KEYWORD = "searchKeyword"
        const val KEY_IS_SHOPPING_CART = "isShoppingCart"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductPageActivityArgs = ProductPageActivityArgs(
            salePageId = bundle.getInt(KEY_SALE_PAGE_ID),
            salePageCode = bundle.getString(KEY_SALE_PAGE_CODE),
            salePageKind = bundle.getString(KEY_SALE_PAGE_KIND),
            searchKeyword = bundle.getString(KEY_SEARCH_KEYWORD),
            isShoppingCart = bundle.getBoolean(KEY_IS_SHOPPING_CART),
        )
    }
}
