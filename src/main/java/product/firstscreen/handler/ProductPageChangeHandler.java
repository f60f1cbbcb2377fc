/*
 * Handles a click on the page-switch control. It asks the fragment's presenter to switch the
 * product page, then logs a product-page event with the page-change action and the click-to-second
 * label.
 */
package product.firstscreen.handler;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.bootstrap.StringRes2;
import og.ProductPageChangeEvent;
import ui.multitype.ItemClickListener;
import analytics.AnalyticsTracker;

/**
 * 點擊切換產品頁面
 */
public class ProductPageChangeHandler implements ItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductPageChangeHandler(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Object data, int index) {
        ProductPageChangeEvent model = (ProductPageChangeEvent) data;
        // Without a presenter the click is ignored and no tracking event is sent, so a logged
        // event only follows an actual switch request.
        if(fragment.presenter != null){
            fragment.presenter.switchPage();

            AnalyticsTracker.INSTANCE.get()
                    .trackEvent(
                            this.fragment.getContext().getString(StringRes2.ga_category_product_page),
                            this.fragment.getContext().getString(StringRes2.ga_action_product_page_page_change),
                            this.fragment.getContext().getString(StringRes2.ga_label_product_page_page_change_click_to_second)
                    );
        }
    }
}
