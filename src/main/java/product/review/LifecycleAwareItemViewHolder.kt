/*
 * Binds a related-product item by keeping only its elementId, then forwards start and stop to the
 * item view when that view is a LifecycleAwareComponent. start needs both owners set beforehand,
 * or it does nothing.
 */
package product.review

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import lifecycleaware.LifecycleAwareComponent
import multitype.MultiTypeViewHolder
import wg.RelatedProductItem

class LifecycleAwareItemViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView), LifecycleAwareHolder {
    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Passed to start(). It stays 0 until bind runs.
     */
    private var elementId: Int = 0

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    override fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    override fun bind(data: Any?, position: Int) {
        // A null value or any other type makes this cast throw.
        val view = data as RelatedProductItem
        elementId = view.elementId
    }

    override fun stop() {
        (itemView as? LifecycleAwareComponent)?.stop()
    }

    override fun start() {
        // If either owner is still null, start returns without touching the view.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        val lifecycleOwner = lifecycleOwner ?: return
        (itemView as? LifecycleAwareComponent)?.start(viewModelStoreOwner, lifecycleOwner, elementId)
    }
}
