/*
 * Holders implementing this receive nullable lifecycle and view-model owners, then get started and
 * stopped.
 */
package product.review

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

interface LifecycleAwareHolder {
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)
    fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?)
    fun stop()
    fun start()
}
