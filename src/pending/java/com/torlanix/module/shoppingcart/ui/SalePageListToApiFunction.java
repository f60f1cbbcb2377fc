/*
 * Maps a SalePageList to the add-to-cart request. It first shows the fragment's loading indicator,
 * then returns ShoppingCartApi.addToShoppingCart called with the fragment's shop id and the page's
 * sale page id, SKU id and group sequence.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import cartapi.ShoppingCartApi;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SalePageListToApiFunction implements Function {

	public final AbsShoppingCartDataFragment fragment;

	public SalePageListToApiFunction(AbsShoppingCartDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object apply(@NonNull Object o) throws Exception {
		SalePageList salePageList = (SalePageList) o;
		this.fragment.loadingHelper.showLoading();

		// Without a points-pay pair the pay type stays empty and the pay id stays 0; with one,
		// they become PointsPay and the pair's id.
		String payType = "";
		int payId = 0;
		if (salePageList.isPointsPayPair()) {
			payId = salePageList.getPointsPayPair().getPointsPayId();
			payType = "PointsPay";
		}
		return ShoppingCartApi.addToShoppingCart(
				this.fragment.getShopId(),
				salePageList.getSalePageId(),
				salePageList.getSaleProductSKUId(),
				salePageList.getSalePageGroupSeq(),
				payType,
				payId);
	}
}
