package lifecycleaware

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A view that follows data while it is shown: [start] when it comes on screen, with the owners
 * of its view model and lifecycle and the id of the element it shows, and [stop] when it leaves.
 */
interface LifecycleAwareComponent {
    fun start(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, elementId: Int)
    fun stop()
}
