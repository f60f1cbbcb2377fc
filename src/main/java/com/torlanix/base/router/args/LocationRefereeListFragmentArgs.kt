package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the referee location list: whether a location opens its employee list. */
data class LocationRefereeListFragmentArgs(val isEmployeeMode: Boolean) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean(KEY_EMPLOYEE_MODE, isEmployeeMode) }

    companion object {
        private const val KEY_EMPLOYEE_MODE = "isEmployeeMode"

        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationRefereeListFragmentArgs =
            LocationRefereeListFragmentArgs(bundle.getBoolean(KEY_EMPLOYEE_MODE))
    }
}
