package app.observers

import androidx.lifecycle.MutableLiveData

/** A value the user edits (such as a quantity) that observers follow as it changes. */
open class MutableLiveEventValue<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
