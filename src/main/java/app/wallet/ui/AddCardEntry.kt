/*
 * Immutable value with three string fields for a card entry; every field has a default, so it can
 * be built with no arguments.
 */
package app.wallet.ui

data class AddCardEntry(
    val title: String = "",
    val provider: String = "",
    val payType: String = ""
)
