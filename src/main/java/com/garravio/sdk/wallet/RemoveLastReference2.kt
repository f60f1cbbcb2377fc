package com.garravio.sdk.wallet

internal class RemoveLastReference2(val receiver: PasscodeEnterViewModel) : Function0<Unit> {
    override fun invoke() {
        val passcode = receiver.passcodeInput.value
        // A digit is only removed while fewer than six digits have been entered
        if(passcode == null || passcode.isEmpty() || passcode.length >= 6) {
            return
        }
        // One character is dropped per call, so "1234" becomes "123".
        receiver.passcodeInput.value = passcode.dropLast(1)
    }
}
