package app.observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A value that observers get once each: an observer gets only the values set after it began to
 * observe, each a single time (a screen opened later does not get an earlier result again). Built
 * with a first value, such as the most that may be bought, [getValue] is never null.
 */
class SingleLiveEvent<T : Any> : MutableLiveData<T> {
    constructor(initial: T) : super(initial)
    constructor() : super()

    private var sets = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val seen = sets
        super.observe(owner, object : Observer<T> {
            private var delivered = seen

            override fun onChanged(value: T) {
                if (delivered < sets) {
                    delivered = sets
                    observer.onChanged(value)
                }
            }
        })
    }

    override fun setValue(value: T) {
        sets++
        super.setValue(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T

    override fun toString(): String = getValue().toString()
}
