package groupedlivedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * Grouped LiveData grouped by key.
 */
open class MutableGroupedLiveData<K : Any, T> : GroupedLiveData<K, T> {
    
    /**
     * A concurrent map lets removeObserverFromAll remove entries while iterating, without a
     * ConcurrentModificationException.
     */
    val groupedLiveData = ConcurrentHashMap<K, MutableLiveData<T>>()

    /**
     * Keeps the latest value for every key, including keys with no LiveData yet, so observe can
     * seed a new one.
     */
    val valueMap: MutableMap<K, T> = mutableMapOf()

    override fun removeObserverFromAll(observer: Observer<T>) {
        for (i in groupedLiveData) {
            i.value.removeObserver(observer)
            // A LiveData left with no observers is dropped; its value stays in valueMap for the
            // next observe.
            if (!i.value.hasObservers()) {
                groupedLiveData.remove(i.key)
            }
        }
    }

    override fun observe(owner: LifecycleOwner, key: K, observer: Observer<in T>) {
        if (!groupedLiveData.containsKey(key)) {
            // make sure the LiveData exists before observing.
            if (valueMap.containsKey(key)) {
                // there is a value already. set it in the new LiveData.
                groupedLiveData[key] = createLiveDataWithValue(valueMap[key] as T)
            } else {
                // there is no value. create an empty LiveData.
                val newLiveData = createLiveData()
                groupedLiveData[key] = newLiveData
            }
        }
        groupedLiveData[key]!!.observe(owner, observer)
    }

    open fun createLiveData(): MutableLiveData<T> {
        return MutableLiveData()
    }

    open fun createLiveDataWithValue(value: T): MutableLiveData<T> {
        return MutableLiveData(value)
    }

    /**
     * Only an existing LiveData is notified; otherwise the value waits in valueMap until a key is
     * observed.
     */
    fun putValue(key: K, value: T) {
        valueMap[key] = value
        val liveData = groupedLiveData[key]
        if (liveData != null) {
            liveData.value = value
        }
    }

    fun putAll(source: Map<K, T>) {
        val oldKeys = mutableListOf<K>()
        oldKeys.addAll(groupedLiveData.keys)
        // Every value is replaced. Keys missing from source lose their LiveData, and observers
        // still on it get no further values.
        valueMap.clear()
        source.forEach {
            valueMap[it.key] = it.value
            if (groupedLiveData.containsKey(it.key)) {
                // There is a corresponding LiveData.
                // We remove the key from the list of old keys,
                // so the rest of the keys are keys to be deleted.
                oldKeys.removeAll { k -> k == it.key }
                val liveData = groupedLiveData[it.key]
                if (liveData != null) {
                    liveData.value = it.value
                }
            }
        }

        // Some old keys are not in the new map.
        // Delete them from the groupedLiveData.
        for (key in oldKeys) {
            groupedLiveData.remove(key)
        }
    }
}
