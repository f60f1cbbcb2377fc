/*
 * Opens the store stock query screen when the stock query row is clicked, routing to it by class
 * name through the app router.
 */
package product.firstscreen.handler;

import android.os.Bundle;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import og.ProductStockQueryEvent;
import router.AppRouter;
import routing.RouteBuilder;
import ui.multitype.ItemClickListener;

/**
 * 門市庫存查詢
 */
public class StoreStockQueryHandler implements ItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public StoreStockQueryHandler(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Object data, int index) {
        ProductStockQueryEvent model = (ProductStockQueryEvent) data;

        Bundle bundle = new Bundle();
        // The sale page wrapper travels under the key salePageWrapper, so the receiving screen
        // must read that same key.
        bundle.putParcelable("salePageWrapper", fragment.salePageWrapper);
        RouteBuilder.build(
                AppRouter.INSTANCE,
                "com.torlanix.base.router.args.StoreStockQueryFragment",
                bundle
        ).navigate(fragment.getContext(), null);

    }
}
