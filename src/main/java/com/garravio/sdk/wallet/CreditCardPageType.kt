package com.garravio.sdk.wallet

/**
 * What the card web page is opened for: adding a card or opening instalments for one.
 */
enum class CreditCardPageType {
    Add,
    Instalment;

    companion object {
        /**
         * Matches the name without regard to case; anything else opens the add page.
         */
        fun from(value: String?): CreditCardPageType = values().firstOrNull { it.name.equals(value, true) } ?: Add
    }
}
