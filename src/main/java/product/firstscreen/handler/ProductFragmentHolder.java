/*
 * Implements the pager view holder's callback interface while keeping the product first screen
 * fragment that was passed in at construction.
 */
package product.firstscreen.handler;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import product.detail.ProductPagerViewHolder;

/**
 * 用來持有 ProductFragment
 */
public class ProductFragmentHolder implements ProductPagerViewHolder.ProductPagerCallback {
    public final ProductFirstScreenFragment fragment;

    public ProductFragmentHolder(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
