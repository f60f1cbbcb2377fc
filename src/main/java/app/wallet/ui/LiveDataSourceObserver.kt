/*
 * Keeps a MediatorLiveData holding the length of whichever entry the passcode state selects.
 * States with ordinal 0 or 1 select passcodeEntry, and ordinals 2 to 4 select confirmEntry. Each
 * instance watches one source, chosen by kind, and re-derives the length when it changes.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.PasscodeViewModel

class LiveDataSourceObserver : Observer<Any?> {
    /**
     * Selects the source watched: 0 means the state, 1 means the passcode entry, and any other
     * value means the confirmation entry.
     */
    private val kind: Int
    private val target: MediatorLiveData<Int>
    private val owner: PasscodeViewModel<*>

    // kind = 0 (State)
    constructor(
        target: MediatorLiveData<Int>,
        owner: PasscodeViewModel<*>
    ) {
        this.kind = 0
        this.target = target
        this.owner = owner
    }

    // Parameter order: owner, target, kind
    constructor(
        owner: PasscodeViewModel<*>,
        target: MediatorLiveData<Int>,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.target = target
    }

    override fun onChanged(newValue: Any?) {
        when (kind) {
            0 -> { // PasscodeState
                // A null state gives stateId -1, so the target keeps its previous value.
                val state = newValue as PasscodeViewModel.PasscodeState?
                val stateId = state?.let { it.ordinal + 1 } ?: -1
                // stateId is ordinal plus one; for example ordinal 3 gives 4, so a confirmEntry of
                // "12" publishes 2, and a null entry publishes 0.
                val length = when (stateId) {
                    1, 2 -> owner.passcodeEntry.value?.length ?: 0
                    3, 4, 5 -> owner.confirmEntry.value?.length ?: 0
                    else -> return
                }
                target.setValue(length)
            }
            1 -> { // String (passcode entry)
                val stateId = owner.state.value?.let {
                    it.ordinal + 1
                } ?: -1
                // A passcode edit is published only while the state selects the passcode entry.
                if (stateId == 1 || stateId == 2) {
                    target.setValue(owner.passcodeEntry.value?.length ?: 0)
                }
            }
            else -> { // String (confirm entry)
                val stateId = owner.state.value?.let {
                    it.ordinal + 1
                } ?: -1
                if (stateId == 3 || stateId == 4 || stateId == 5) {
                    target.setValue(owner.confirmEntry.value?.length ?: 0)
                }
            }
        }
    }
}
