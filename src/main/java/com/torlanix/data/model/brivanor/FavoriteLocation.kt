package com.torlanix.data.model.brivanor

/**
 * The member's favourite store.
 */
data class FavoriteLocation(
    val id: Int = 0,
    val name: String? = null,
    val address: String? = null,
)
