/*
 * Implements the pager contract's listener interface and keeps the product first screen fragment
 * passed to the constructor in a final field.
 */
package product.firstscreen.handler;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import product.pager.ProductPagerContract;

public class ProductPagerListener implements ProductPagerContract.PagerListener {
    public final ProductFirstScreenFragment fragment;

    public ProductPagerListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
