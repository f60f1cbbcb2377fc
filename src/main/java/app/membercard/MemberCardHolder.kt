package app.membercard

/** The card row a click came from. */
typealias MemberCardHolder = MemberCardViewHolder
