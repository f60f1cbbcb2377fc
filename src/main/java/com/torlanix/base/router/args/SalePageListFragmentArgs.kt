package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.base.utils.SalePageProductFilterArgument
import n2.ListMode

/**
 * The arguments of a category page: the category, its options menu mode, the card layout and
 * sort order to open with (null for the category's own), whether its action bar is hidden, and
 * filter conditions to start from.
 */
data class SalePageListFragmentArgs(
    val categoryId: Int,
    val optionsMenuMode: Int = 0,
    val listMode: ListMode? = null,
    val orderType: String? = null,
    val hideActionBar: Boolean = false,
    val filterArgument: SalePageProductFilterArgument? = null,
) {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("categoryId", categoryId)
        putInt("optionsMenuMode", optionsMenuMode)
        putSerializable("listMode", listMode)
        putString("orderType", orderType)
        putBoolean("hideActionBar", hideActionBar)
        putSerializable("filterArgument", filterArgument)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SalePageListFragmentArgs = SalePageListFragmentArgs(
            categoryId = bundle.getInt("categoryId"),
            optionsMenuMode = bundle.getInt("optionsMenuMode"),
            listMode = bundle.getSerializable("listMode") as ListMode?,
            orderType = bundle.getString("orderType"),
            hideActionBar = bundle.getBoolean("hideActionBar"),
            filterArgument = bundle.getSerializable("filterArgument") as SalePageProductFilterArgument?,
        )
    }
}
