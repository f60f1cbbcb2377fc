/*
 * Forwards a click on a spec event row to the fragment's applicable-activity click handler,
 * passing on the model carried inside the event.
 */
package product.firstscreen.handler;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import rg.ProductSpecEvent;
import ui.multitype.ItemClickListener;

public class ProductItemClickHandler implements ItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductItemClickHandler(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Object data, int index) {
        // The cast expects a ProductSpecEvent; any other data type throws ClassCastException.
        ProductSpecEvent model = (ProductSpecEvent) data;
        fragment.onApplicableActivityClick(model.model);
    }
}
