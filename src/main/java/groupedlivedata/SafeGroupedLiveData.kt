/*
 * Makes each key's LiveData an EventLiveData instead of the plain MutableLiveData that the parent
 * class creates.
 */
package groupedlivedata

import androidx.lifecycle.MutableLiveData
import ui.observers.EventLiveData

class SafeGroupedLiveData<K : Any, T> : MutableGroupedLiveData<K, T>() {
    
    override fun createLiveData(): MutableLiveData<T> {
        return EventLiveData()
    }

    override fun createLiveDataWithValue(value: T): MutableLiveData<T> {
        // A null value gives an empty EventLiveData instead of one holding null.
        return if (value != null) EventLiveData(value) else EventLiveData()
    }
    
    
}
