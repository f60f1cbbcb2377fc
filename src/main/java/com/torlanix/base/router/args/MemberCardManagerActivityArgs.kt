package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the member-card manager: whether the shop has the manager switched on (off: under maintenance). */
data class MemberCardManagerActivityArgs(val isMemberCardManagerEnabled: Boolean = true) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean(KEY_ENABLED, isMemberCardManagerEnabled)
    }

    companion object {
        private const val KEY_ENABLED = "isMemberCardManagerEnabled"

        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberCardManagerActivityArgs =
            MemberCardManagerActivityArgs(bundle.getBoolean(KEY_ENABLED, true))
    }
}
