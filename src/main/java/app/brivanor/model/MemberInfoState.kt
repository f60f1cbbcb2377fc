package app.brivanor.model

import java.math.BigDecimal

/**
 * The member's profile photo and default membership card, with the card's points and stamps once
 * they are known.
 */
data class MemberInfoState(
    val avatarUrl: String? = null,
    val membershipCard: MembershipCardInfo? = null,
    val point: BigDecimal? = null,
    val pointsToDollars: BigDecimal? = null,
    val stamps: Int? = null,
) {
    /**
     * For Java: [defaults] marks (one bit per argument, in order) the arguments left at their
     * default; every default is null, so the given values are taken as they are.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        avatarUrl: String?,
        membershipCard: MembershipCardInfo?,
        point: BigDecimal?,
        pointsToDollars: BigDecimal?,
        stamps: Int?,
        defaults: Int,
    ) : this(avatarUrl, membershipCard, point, pointsToDollars, stamps)

    data class MembershipCardInfo(
        val cardMetaId: Int,
        val memberCardCode: String,
        val memberCardImageUrl: String,
    )
}
