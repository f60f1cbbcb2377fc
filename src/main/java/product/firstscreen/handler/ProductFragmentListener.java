/*
 * Implements the pager view holder's item action interface and holds the product first screen
 * fragment given at construction, in a final field.
 */
package product.firstscreen.handler;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import product.detail.ProductPagerViewHolder;

/**
 * ProductPagerViewHolder.OnItemActionListener
 */
public class ProductFragmentListener implements ProductPagerViewHolder.OnItemActionListener {
    public final ProductFirstScreenFragment fragment;

    public ProductFragmentListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
