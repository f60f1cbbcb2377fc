package app.observers

import androidx.lifecycle.MutableLiveData

/** A value that always has one, such as the most that may be bought: [getValue] is never null. */
class SingleLiveEvent<T : Any>(initial: T) : MutableLiveData<T>(initial) {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T

    override fun toString(): String = getValue().toString()
}
