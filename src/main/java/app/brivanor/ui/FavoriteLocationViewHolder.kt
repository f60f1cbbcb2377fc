package app.brivanor.ui

/** The points block, whose favourite-store row opens the store picker. */
typealias FavoriteLocationViewHolder = MemberCardViewHolder2
