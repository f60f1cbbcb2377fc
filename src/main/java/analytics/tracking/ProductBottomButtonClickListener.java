/*
 * Dispatches a product bottom-button tap by its fixed type code. Code 0 shows a progress dialog
 * and code 1 runs buy-now. Code 2 logs a cart-check event and then finishes the screen. Any other
 * code runs add-to-cart.
 */
package analytics.tracking;

import android.view.View;

import com.torlanix.ui.ProductBottomButton;

import app.bootstrap.StringResources;
import navigation.ActivityFinisher;
import analytics.AnalyticsTracker;

public final class ProductBottomButtonClickListener implements View.OnClickListener {

	public final ProductBottomButton productBottomButton;
	public final int type;

	public ProductBottomButtonClickListener(ProductBottomButton productBottomButton, int type) {
		this.type = type;
		this.productBottomButton = productBottomButton;
	}

	@Override
	public final void onClick(View v) {
		// The type is fixed at construction, so one listener always performs the same action.
		switch (type) {
			case 0:
				productBottomButton.buttonClickListener.showProgressDialog();
				break;
			case 1:
				productBottomButton.buttonClickListener.onBuyNowClick(v);
				break;
			case 2:
				// The first, third and fourth arguments are string resources resolved through the
				// button's context, and the other three are null.
				AnalyticsTracker.getInstance().sendEvent(productBottomButton.getContext().getString(StringResources
						.fa_sale_page_check_shopping_cart_type), null, productBottomButton.getContext().getString
						(StringResources.fa_sale_page_check_shopping_cart), productBottomButton.getContext()
						.getString(StringResources.fa_sale_page), null, null);
				// The event is sent before finish is called, while the button's context is still
				// in use.
				ActivityFinisher.finish(productBottomButton.getContext());
				break;
			// Every unlisted code, negative ones included, falls through to add-to-cart.
			default:
				productBottomButton.buttonClickListener.onAddToCartClick(v);
				break;
		}
	}

}
