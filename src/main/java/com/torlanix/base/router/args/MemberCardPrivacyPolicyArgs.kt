/*
 * Carries the privacy policy text to its page in a bundle and reads it back.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the member card's privacy policy page: the policy text. */
data class MemberCardPrivacyPolicyArgs(val privacyPolicy: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString(KEY_PRIVACY_POLICY, privacyPolicy) }

    companion object {
        private const val KEY_PRIVACY_POLICY = "privacyPolicy"

        /**
         * A missing or null text is read as an empty string, so the page never gets null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberCardPrivacyPolicyArgs =
            MemberCardPrivacyPolicyArgs(bundle.getString(KEY_PRIVACY_POLICY).orEmpty())
    }
}
