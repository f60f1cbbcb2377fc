/*
 * Sets the navigated fragment's tag and selects the AddStack stack mode.
 */
package app.membercard

import navigation.FragmentConfig as FragmentInfo

object MemberBindCardFragmentConfig : (FragmentInfo) -> Unit {
    override fun invoke(config: FragmentInfo) {
        config.tag = "MemberBindCardFragment"
        config.stackMode = FragmentInfo.StackMode.AddStack
    }
}
