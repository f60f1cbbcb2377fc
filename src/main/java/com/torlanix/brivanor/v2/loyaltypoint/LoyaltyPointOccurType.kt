package com.torlanix.brivanor.v2.loyaltypoint

/**
 * What a point transaction came from: an order (Transaction), which can link to its detail, or
 * anything else.
 */
enum class LoyaltyPointOccurType {
    Transaction,
    OthersTransaction;

    companion object {
        /** The server's OccurType; any other or missing name is OthersTransaction. */
        @JvmStatic
        fun from(name: String?): LoyaltyPointOccurType =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: OthersTransaction
    }
}
