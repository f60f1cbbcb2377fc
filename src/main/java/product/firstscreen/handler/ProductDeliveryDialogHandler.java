/*
 * Shows the delivery and payment dialog when the product delivery row is clicked, then records a
 * category/action analytics event. A dialog still held by the fragment is dismissed first. The new
 * dialog's content view gets the fragment's current sale page wrapper, and the dialog is kept on
 * the fragment so the next click can close it.
 */
package product.firstscreen.handler;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.bootstrap.StringRes2;
import app.deliverypayment.view.DeliveryPaymentView;
import app.deliverypayment.view.DeliveryScreenView;
import og.ProductDeliveryEvent;
import ui.multitype.ItemClickListener;
import analytics.AnalyticsTracker;

/**
 * 點擊產品運送資訊
 */
public class ProductDeliveryDialogHandler implements ItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductDeliveryDialogHandler(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Object data, int index) {
        // 產品運送
        ProductDeliveryEvent model = (ProductDeliveryEvent) data;

        if (fragment.deliveryDialog != null) {
            fragment.deliveryDialog.dismiss();
        }
        FragmentActivity context = fragment.getActivity();
        SalePageWrapper page = fragment.salePageWrapper;
        DeliveryScreenView dialog = new DeliveryScreenView(context);
        DeliveryPaymentView view = new DeliveryPaymentView(context);
        // The view receives the sale page as it is at click time; this handler does not update it
        // afterwards.
        view.salePage = page;
        dialog.setContentView(view);
        fragment.deliveryDialog = dialog;
        dialog.show();
        // Tracking runs after the dialog is shown, using the product page category and the
        // delivery-click action strings.
        AnalyticsTracker.INSTANCE.get().trackCategoryAction(
                this.fragment.getContext().getString(StringRes2.ga_category_product_page),
                this.fragment.getContext().getString(StringRes2.ga_action_product_page_click_delivery)
        );
    }
}
