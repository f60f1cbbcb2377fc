/*
 * Base fragment for the reach-quantity screen. It holds the cart data manager, taken from the
 * shopping cart component on attach, and a container of subscriptions that is cleared every time
 * the fragment stops.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.content.Context;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import cartdata.ShoppingCartDataManager;

import injection.ShoppingCartComponent;
import injection.ShoppingCartComponents;

import cache.CacheHolder;

@Deprecated
public class AbsShoppingCartReachQtyFragment extends ActionBarFragment {

	public CacheHolder disposables = new CacheHolder();
	public ShoppingCartV4 shoppingCartData;
	public ShoppingCartDataManager cartService;

	@Override
	public void onAttach(Context context) {
		cartService = ((ShoppingCartComponent) ShoppingCartComponents.get()).dataManager;
		super.onAttach(context);
	}

	@Override
	public void onStop() {
		super.onStop();
		// clear disposes the subscriptions added so far but leaves the container usable for later
		// requests.
		this.disposables.compositeDisposable.clear();
	}

}
