package com.garravio.sdk.wallet

/**
 * Failures of the credit-card list page.
 */
enum class CardError {
    SetDefaultFail,
    SystemError
}
