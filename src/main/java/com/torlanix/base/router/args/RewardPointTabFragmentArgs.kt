package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the reward point activity page: the activity and the tab to open. */
data class RewardPointTabFragmentArgs(val activityId: Int, val tabIndex: Int = 0) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt(KEY_ACTIVITY_ID, activityId)
        putInt(KEY_TAB_INDEX, tabIndex)
    }

    companion object {
        private const val KEY_ACTIVITY_ID = "activityId"
        private const val KEY_TAB_INDEX = "tabIndex"

        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardPointTabFragmentArgs =
            RewardPointTabFragmentArgs(bundle.getInt(KEY_ACTIVITY_ID), bundle.getInt(KEY_TAB_INDEX))
    }
}
