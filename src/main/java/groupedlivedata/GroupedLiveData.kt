package groupedlivedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Represents data that are grouped by keys.
 */
interface GroupedLiveData<K, T> {
    /**
     * Remove the observer.
     */
    fun removeObserverFromAll(observer: Observer<T>)
    
    /**
     * Add an observer.
     * If there is already data, the observer will be called immediately with the existing data.
     */
    fun observe(owner: LifecycleOwner, key: K, observer: Observer<in T>)
}
