/*
 * A product bottom sheet dialog that sets the delivery screen name on the shared analytics tracker
 * each time it starts.
 */
package app.deliverypayment.view;

import android.content.Context;

import analytics.AnalyticsTracker;
import app.bootstrap.StringRes2;

import com.torlanix.product.ProductBottomSheetDialog;

public class DeliveryScreenView extends ProductBottomSheetDialog {
    public DeliveryScreenView(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The name is looked up through getContext on every start, so it follows the current
        // locale.
        AnalyticsTracker.getInstance().setScreenName(getContext().getString(StringRes2.product_plus_ga_screen_deliver));
    }

    @Override // android.app.Dialog
    public void onStop() {
        super.onStop();
    }
}
