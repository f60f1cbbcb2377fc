/*
 * Runs a six-digit passcode keypad as a state machine held in LiveData. enterDigit sends each
 * digit, by state, into passcodeEntry or confirmEntry through appendDigit, whose callback fires
 * when filledDigits reaches six. A full first entry moves to Checking and launches
 * CheckPasscodeAction. A full confirmation moves to Setting, then either launches
 * SetPasscodeAction on a match or reports an error and starts over. isConfirmStage, isBusy and
 * confirmedPasscode are derived from state.
 */
package com.garravio.sdk.wallet

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.wallet.ui.CheckPasscodeAction
import app.wallet.ui.LiveDataSourceObserver
import app.wallet.ui.SessionDataSource
import app.wallet.ui.SetPasscodeAction
import app.wallet.ui.WalletViewModel
import com.garravio.sdk.wallet.PasscodeViewModel.PasscodeState.Checking
import com.garravio.sdk.wallet.PasscodeViewModel.PasscodeState.Done
import com.garravio.sdk.wallet.PasscodeViewModel.PasscodeState.ReadyToCheck
import com.garravio.sdk.wallet.PasscodeViewModel.PasscodeState.ReadyToSet
import com.garravio.sdk.wallet.PasscodeViewModel.PasscodeState.Setting
import kotlinx.coroutines.launch

class PasscodeViewModel<T : Any>(
    val useCase: SessionDataSource<T>
) : WalletViewModel() {

    val colorState = MutableLiveData<WalletColor>(WalletColor())
    val errorMessage = MutableLiveData<T>()

    /**
     * Entries start empty, but the reset paths set them to null. appendDigit and removeLast treat
     * null as empty.
     */
    val passcodeEntry = MutableLiveData("")
    val confirmEntry = MutableLiveData("")

    val state: MutableLiveData<PasscodeState> = MutableLiveData(ReadyToCheck)

    /**
     * True if we're setting a new passcode.
     */
    val isConfirmStage: LiveData<Boolean> = state.map(SetStageMapper()::apply)

    /**
     * Fed by state and both entries. As a MediatorLiveData it follows its sources only while it is
     * observed, and appendDigit needs its value to reach 6.
     */
    val filledDigits: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        with(state) { addSource(this, LiveDataSourceObserver(this@apply, this@PasscodeViewModel)) }
        with(passcodeEntry) { addSource(this, LiveDataSourceObserver(this@PasscodeViewModel, this@apply, 1)) }
        with(confirmEntry) { addSource(this, LiveDataSourceObserver(this@PasscodeViewModel, this@apply, 2)) }
    }

    /**
     * Holds the confirmed passcode once the state is [PasscodeState.Done], null otherwise.
     */
    val confirmedPasscode: LiveData<String?> = state.map {
        when (it) {
            PasscodeState.Done -> confirmEntry.value
            else -> null
        }
    }

    /**
     * Returns to [PasscodeState.ReadyToCheck] and clears both entries.
     */
    fun resetEntries() {
        state.value = ReadyToCheck
        confirmEntry.value = null
        passcodeEntry.value = null
    }

    /**
     * Builds a new mapped LiveData on each call. It is true only in Checking and Setting.
     */
    fun isBusy(): LiveData<Boolean> = state.map(BusyStateMapper()::apply)

    fun setColor(color: WalletColor) {
        colorState.value = color
    }

    fun appendDigit(digit: String, holder: MutableLiveData<String>, block: (String) -> Unit) {
        val current = holder.value ?: ""
        // Digits past the sixth are dropped. The filledDigits check right after the write relies
        // on setValue notifying the mediator synchronously. For example, "12345" plus "6" gives
        // "123456", which block receives.
        if (current.length < 6) {
            holder.value = current + digit
            if (filledDigits.value == 6) block.invoke(
                holder.value ?: throw IllegalArgumentException("Required value was null.")
            )
        }
    }

    fun enterDigit(digit: String) {
        when (state.value) {
            ReadyToCheck -> appendDigit(digit, passcodeEntry) {
                // Setting Checking first sends later digits to the ignoring branches below, and
                // the check runs in viewModelScope, which cancels it when the ViewModel is
                // cleared.
                state.value = Checking
                viewModelScope.launch(block = CheckPasscodeAction(this@PasscodeViewModel, it))
            }
            ReadyToSet -> appendDigit(digit, confirmEntry) {
                state.value = Setting
                val confirmed = confirmEntry.value
                // The confirmation must be non-empty and match the first entry exactly, case
                // included. "123456" twice sets the passcode, while "123456" then "123457" reports
                // the error.
                if (!confirmed.isNullOrEmpty() && confirmed.equals(passcodeEntry.value, ignoreCase = false)) {
                    viewModelScope.launch { SetPasscodeAction(this@PasscodeViewModel, it).run() }
                } else {
                    // A mismatch clears both entries and returns to ReadyToCheck, so both entries
                    // must be typed again.
                    errorMessage.value = useCase.lookup("PasscodeConfirmedIncorrect")
                    confirmEntry.value = null
                    passcodeEntry.value = null
                    state.value = ReadyToCheck
                }
            }
            // Input is ignored when there is no state, while busy, or when done.
            null -> Unit
            Checking -> Unit
            Setting -> Unit
            Done -> Unit
        }
    }

    fun removeLast() {
        val holder =
            if (isConfirmStage.value == true) confirmEntry
            else passcodeEntry
        // Null or empty entries are left unchanged, and "12" becomes "1".
        holder.value?.let { if (it.isNotEmpty()) holder.value = it.dropLast(1) }
    }

    enum class PasscodeState {
        /**
         * Digits of the passcode to check are being entered.
         */
        ReadyToCheck,
        /**
         * The entered passcode is being checked.
         */
        Checking,
        /**
         * Digits that must match the entered passcode are being entered.
         */
        ReadyToSet,
        /**
         * The passcode is being set.
         */
        Setting,
        /**
         * The passcode has been set.
         */
        Done
    }

    /**
     * Ordinals run from ReadyToCheck at 0 to Done at 4, so this is true for ReadyToSet, Setting
     * and Done. Reordering the enum changes the result.
     */
    private class SetStageMapper : Function<PasscodeState, Boolean> {
        override fun apply(input: PasscodeState) = input.ordinal > Checking.ordinal
    }

    private class BusyStateMapper : Function<PasscodeState, Boolean> {
        override fun apply(input: PasscodeState) = (input == Checking || input == Setting)
    }

}
