package com.garravio.sdk.wallet

/**
 * Entries of the wallet management page that lead to another screen.
 */
enum class CardDetails {
    AddCreditCard,
    CreditCardManage,
    MemberCards,
    Settings
}
