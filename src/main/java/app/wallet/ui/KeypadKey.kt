/*
 * Keypad presses: a digit carrying its value, delete, or clear.
 */
package app.wallet.ui

internal sealed class KeypadKey {
    data class Digit(val value: Int) : KeypadKey()

    object DeleteKey : KeypadKey()
    object ClearKey : KeypadKey()
}
