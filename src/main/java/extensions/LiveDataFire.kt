package extensions

import androidx.lifecycle.MutableLiveData

/** Sends one event with no value to the observers. */
fun MutableLiveData<Unit>.fire() {
    value = Unit
}
