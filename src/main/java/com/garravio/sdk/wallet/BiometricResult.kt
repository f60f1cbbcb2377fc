/*
 * Maps passcode screen outcomes to biometric results. Each PasscodeScreen value maps to exactly
 * one result, and fromErrorType never yields Success or ResetBiometrics.
 */
package com.garravio.sdk.wallet

enum class BiometricResult {
    Success,
    ResetBiometrics,
    NeedUserSetting,
    CurrentError,
    Lockout,
    Error,
    Cancel;

    fun isSuccess(): Boolean = this == Success

    companion object {
        fun fromErrorType(errorType: PasscodeScreen): BiometricResult {
            return when (errorType) {
                PasscodeScreen.Cancel -> Cancel
                PasscodeScreen.Current -> CurrentError
                PasscodeScreen.UserSettings -> NeedUserSetting
                PasscodeScreen.Lockout -> Lockout
                PasscodeScreen.Permanent -> Error
            }
        }
    }
}
