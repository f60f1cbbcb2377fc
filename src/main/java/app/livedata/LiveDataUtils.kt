package app.livedata

import androidx.lifecycle.MutableLiveData

object LiveDataUtils {
    /** Fires an event that carries no value. */
    @JvmStatic
    fun trigger(liveData: MutableLiveData<Unit>) {
        liveData.value = Unit
    }
}
