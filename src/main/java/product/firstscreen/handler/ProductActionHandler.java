/*
 * Handles a click on the product action button. When the clicked event model is enabled, it logs
 * an analytics event tagged with the sale page id, whose description and subtitle come from a
 * tracking item picked by page type. It then asks the fragment's refreshable, if one is set, to
 * refresh.
 */
package product.firstscreen.handler;

import com.torlanix.product.Refreshable;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import analytics.tracking.HomeSectionItem;
import analytics.tracking.ProductPageContentAddToCart;
import analytics.tracking.ShoppingCartProductPage;
import og.ProductFavoriteEvent;
import ui.multitype.ItemClickListener;
import analytics.AnalyticsTracker;

/**
 * 點擊產品行動按鈕
 */
public class ProductActionHandler implements ItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductActionHandler(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Object data, int index) {
        ProductFavoriteEvent model = (ProductFavoriteEvent) data;
        // A disabled model makes the click do nothing: no tracking and no refresh.
        if (model.enabled) {
            HomeSectionItem item;
            // The fragment's shopping-cart flag decides which tracking item supplies the event's
            // text.
            if (fragment.isShoppingCart) {
                item = new ShoppingCartProductPage();
            } else {
                item = new ProductPageContentAddToCart();
            }

            AnalyticsTracker.INSTANCE.get()
                    .trackEvent(
                            item.getDescription(fragment.requireContext()),
                            item.getSubtitle(fragment.requireContext()),
                            String.valueOf(fragment.salePageId)
                    );

            // Read into a local so the null check and the call use the same reference.
            Refreshable target = fragment.refreshable;
            if (target != null) {
                target.refresh();
            }
        }
    }
}
