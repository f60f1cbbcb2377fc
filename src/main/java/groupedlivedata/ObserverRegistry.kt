package groupedlivedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Stores all the observers that should be removed.
 * 
 */
class ObserverRegistry() {

    /**
     * One entry per observe call; removeAll runs them without clearing the list, so a second call
     * repeats every removal.
     */
    val unbinders = mutableListOf<()->Unit>()
    
    /**
     * Observe the data of the key in the collection.
     */
    fun <K : Any, T> GroupedLiveData<K, T>.observe(
        lifecycleOwner: LifecycleOwner,
        key: K,
        observer: Observer<T>
    ) {
        this.observe(lifecycleOwner, key, observer)

        // When it's time to remove the observer, we don't know all the keys
        // that have been bound before.
        // So we store the removing action temporarily until it's time to do the cleanup actions.
        unbinders.add({
            // Removes the observer from every key of this map, not only the key it was bound with.
            this.removeObserverFromAll(observer)
        })
    }

    /**
     * Do the cleanup actions for all the observers that are stored.
     */
    fun removeAll() {
        for (unbind in unbinders) {
            unbind()
        }
    }
}
