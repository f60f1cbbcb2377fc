package app.membercard

import app.bootstrap.AppContext
import app.member.MemberHelper

/** The forgotten-card requests: the card repository of the signed-in member. */
typealias QuaneLorRepository = MemberCardRepository

/** The repository of the signed-in member. */
fun defaultMemberCardRepository(): MemberCardRepository = MemberCardRepository(MemberHelper(AppContext.context))
