package app.membercard

import fragmentroute.FragmentInfo

/**
 * Route setup for the bind-card fragment: fixed tag, added to back stack.
 */
object MemberBindCardFragmentConfig : (FragmentInfo) -> Unit {
    override fun invoke(config: FragmentInfo) {
        config.tag = "MemberBindCardFragment"
        config.mode = FragmentInfo.Mode.AddStack
    }
}
