/*
 * Configures a routed fragment with the fixed tag "MemberCardManagerFragment" and the AddStack
 * stack mode.
 */
package app.membercard

import navigation.FragmentConfig

internal object FragmentTagStackConfig : Function1<FragmentConfig, Unit> {
    override fun invoke(config: FragmentConfig) {
        config.tag = "MemberCardManagerFragment"
        config.stackMode = FragmentConfig.StackMode.AddStack
    }
}
