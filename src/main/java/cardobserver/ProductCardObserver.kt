package cardobserver

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Follows a product card's data in the product card view model. [observe] / [bindViewModel] start
 * following card [observeLifecycleEvent] while [lifecycleOwner] is active; [removeObservers] /
 * [dispose] stop. Each pair is one action under two names; an implementation gives one of each.
 */
interface ProductCardObserver {
    fun observe(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, observeLifecycleEvent: Int): Unit =
        bindViewModel(viewModelStoreOwner, lifecycleOwner, observeLifecycleEvent)

    fun bindViewModel(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, productCardEid: Int): Unit =
        observe(viewModelStoreOwner, lifecycleOwner, productCardEid)

    fun removeObservers(): Unit = dispose()

    fun dispose(): Unit = removeObservers()
}
