package com.garravio.sdk.wallet

/**
 * Kinds of payment method the wallet server lists; the server sends the enum name.
 */
enum class PayType {
    CreditCard,
    StoredValue;

    companion object {
        /**
         * Matches the name without regard to case; an unknown or missing value gives null.
         */
        fun fromValue(value: String?): PayType? = values().firstOrNull { it.name.equals(value, true) }
    }
}
