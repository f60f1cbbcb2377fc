package cms.view

import androidx.lifecycle.Lifecycle
import item.CmsItem

/**
 * The observable state of a CMS page: its rows, its lifecycle and the member's current location.
 * Rows that must follow the page register an Observer.
 */
interface RecommendType {
    val observers: ArrayList<Observer>

    val currentLocationId: Int

    fun addObserver(observer: Observer)

    interface Observer {
        fun onLifecycleEvent(event: Lifecycle.Event)

        fun onDataChanged(items: List<CmsItem<*>>)
    }
}
