/*
 * Lists card designs; all parameters have defaults, so both classes get no-argument constructors.
 */
package com.torlanix.data.model.brivanor

/**
 * The shop's membership card designs.
 */
data class MembershipCardMeta(
    val returnCode: String? = null,
    val data: List<CardMeta>? = null,
) {
    data class CardMeta(val id: Int = 0, val name: String? = null, val imageUrl: String? = null)
}
