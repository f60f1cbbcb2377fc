package ui.observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Live data for one-off events (show a dialog, navigate): each value set reaches an observer once,
 * so a screen that is recreated does not see the last event again.
 */
open class EventLiveData<T> : MutableLiveData<T> {

    /** Set with each new value; cleared once an observer has taken it. */
    var pending = false

    constructor() : super()

    constructor(value: T) : super(value) {
        pending = true
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, SwitchingObserver(this, observer))
    }

    override fun setValue(value: T) {
        pending = true
        super.setValue(value)
    }
}
