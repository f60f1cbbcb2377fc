package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the staff board list: the brands to filter by first, if any. */
data class StaffBoardListFragmentArgs(val brandData: Array<String>? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putStringArray(KEY_BRAND_DATA, brandData) }

    companion object {
        private const val KEY_BRAND_DATA = "brandData"

        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffBoardListFragmentArgs = StaffBoardListFragmentArgs(bundle.getStringArray(KEY_BRAND_DATA))
    }
}
