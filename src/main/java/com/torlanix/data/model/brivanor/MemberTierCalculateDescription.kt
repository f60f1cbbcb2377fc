package com.torlanix.data.model.brivanor

/**
 * How the shop calculates member tiers.
 */
data class MemberTierCalculateDescription(
    val returnCode: String?,
    val message: String?,
    val data: MemberTierCalculateDescriptionData?,
)
