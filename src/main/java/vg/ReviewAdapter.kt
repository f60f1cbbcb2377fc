package vg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.product.GenericRecyclerAdapter
import multitype.MultiTypeViewHolder
import product.review.LifecycleAwareHolder
import product.review.ProductReviewViewHolder

/**
 * The second screen's rows. Product cards follow the lifecycle of [mListener]'s view and keep
 * their view models in [mReviewListener]: they start when shown and stop when scrolled away.
 * Review rows can redraw themselves through this adapter when expanded.
 */
class ReviewAdapter : GenericRecyclerAdapter<Any>() {

    var mListener: Fragment? = null

    var mReviewListener: ViewModelStoreOwner? = null

    override fun onBindViewHolder(holder: MultiTypeViewHolder<*>, pos: Int) {
        if (holder is LifecycleAwareHolder) {
            holder.setLifecycleOwner(mListener?.viewLifecycleOwner)
            holder.setViewModelStoreOwner(mReviewListener)
        }
        if (holder is ProductReviewViewHolder) {
            holder.adapter = this
        }
        super.onBindViewHolder(holder, pos)
    }

    override fun onViewAttachedToWindow(holder: MultiTypeViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        (holder as? LifecycleAwareHolder)?.start()
    }

    override fun onViewDetachedFromWindow(holder: MultiTypeViewHolder<*>) {
        (holder as? LifecycleAwareHolder)?.stop()
        super.onViewDetachedFromWindow(holder)
    }
}
