package app.brivanor.ui

/** The member card header, whose photo the member can change. */
typealias AvatarPicker = MemberCardViewHolder3
typealias BrivaNorHeaderViewHolder = MemberCardViewHolder3
typealias SmallMemberCardViewHolder = MemberCardViewHolder3

/** The points block under the member card. */
typealias LoyaltyInfoViewHolder = MemberCardViewHolder2
