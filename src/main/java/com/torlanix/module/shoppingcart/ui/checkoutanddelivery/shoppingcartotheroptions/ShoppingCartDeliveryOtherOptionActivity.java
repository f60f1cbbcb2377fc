/*
 * Hosts one ShoppingCartDeliveryOtherOptionFragment and passes it the position from the launching
 * intent under the key selected_position. It also sets a back listener and page tracking when
 * created.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

import otheroption.OtherOptionBackListener;

import app.bootstrap.BrivaNorTracker;

public class ShoppingCartDeliveryOtherOptionActivity extends NyBaseContentFragmentActivity {

	@Override
	public Fragment getContentFragment() {
		Bundle args = this.getIntent().getExtras();
		if (args == null) {
			args = new Bundle();
		}

		// getInt yields 0 when the key is absent, including when the extras were missing and
		// replaced by an empty Bundle.
		int position = args.getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position");

		ShoppingCartDeliveryOtherOptionFragment fragment = new ShoppingCartDeliveryOtherOptionFragment();
		Bundle cartDeliveryBundle = new Bundle();
		cartDeliveryBundle.putInt("selected_position", position);
		fragment.setArguments(cartDeliveryBundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setNavigationClickListener(new OtherOptionBackListener(this));

		BrivaNorTracker.INSTANCE.trackPage(this, true);
	}
}
