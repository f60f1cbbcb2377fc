/*
 * Lists one reach-quantity promotion in a two-column grid: a cart-based promotion row with a
 * spacer, the promotion detail, a sale page title, then the promotion's sale pages two to a row.
 * On the first resume it fetches and parses the cart, then fetches the first 50 sale pages of the
 * promotion and builds the items list, which the adapter then shares. Scrolling loads further
 * pages by offset. Later resumes either refetch the cart through checkReachQty or reuse the cart
 * cached in cartService, then rebind it to the promotion rows.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.promotion.ResultSource;
import app.promotion.EmptyResult;
import app.promotion.ReachQtyPromotionResult;
import app.promotion.PromotionDetailResult;
import promotion.SalePageTitleResult;

import config.AppConfig;

import cartdata.CardListResult;
import cartdata.ShoppingCartDataManager;

import cartapi.ShoppingCartApi;

import cartrequest.CartPreferences;
import cartrequest.ShoppingCartRequestHelper;

import cartresources.CartIds;
import cartresources.CartLayouts;
import cartresources.CartStrings;

import serialization.JsonProvider;
import api.ApiReturnCode;

import ui.dialog.DialogUtils;

import display.DisplayUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.navigation2.Navigator;

import cache.CacheHolder;
import rxsupport.SimpleObserver;

import scroll.AnalyticsHelper;

import mypoint.MyPointGiftItem;

import app.bootstrap.StringRes2;

import product.ProductSkuContract;

import listeners.ReachQtyErrorHandler;

import scroll.LoadMoreScrollListener;

import cart.reachqty.PromotionViewHolder;
import cart.reachqty.SalePageViewHolder;

import reachqtylist.CartSubscriber;
import reachqtylist.ReachQtyAdapter;
import reachqtylist.GridSpacingDecoration;
import reachqtylist.SalePageItem;

@Deprecated
public class ShoppingCartReachQtyFragment extends AbsShoppingCartReachQtyFragment implements
		AnalyticsHelper.ScrollCallback, ProductSkuContract, MyPointGiftItem {

	public static final int defaultCode = 0;

	public int promotionId;
	/**
	 * Set once a resume has refetched the cart. After that, back and toolbar navigation set
	 * cartService's request type back to GetShoppingCart.
	 */
	public boolean needsCartRefresh;
	public ShoppingCartV4 cartData;
	public ReachQtyAdapter adapter;

	/**
	 * Kept separate from the base class's disposables. Both are cleared in onStop, so requests
	 * still in flight are dropped when the fragment stops.
	 */
	public CacheHolder requestDisposables = new CacheHolder();
	public RecyclerView recyclerView;
	public ProgressBar progressBar;
	/**
	 * Row models for the adapter. After the first load the adapter holds this same list, so rows
	 * added here appear after notifyDataSetChanged.
	 */
	public List<ResultSource> items = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		this.promotionId = this.getArguments().getInt("promotion_id");

		View view = inflater.inflate(CartLayouts.shoppingcart_reachqty, null);
		this.recyclerView = (RecyclerView)view.findViewById(CartIds.shoppingcart_reachqty_recyclerview);
		this.progressBar = (ProgressBar)view.findViewById(CartIds.shoppingcart_reachqty_progressbar);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				ResultSource result = items.get(position);
				return result instanceof SalePageItem ? 1 : 2;
			}
		});

		GridSpacingDecoration decoration = new GridSpacingDecoration();
		decoration.outerSpacing = DisplayUtils.dpToPx(6);
		decoration.innerSpacing = DisplayUtils.dpToPx(4);
		decoration.verticalSpacing = DisplayUtils.dpToPx(9);

		this.recyclerView.setLayoutManager(gridLayoutManager);
		this.recyclerView.addItemDecoration(decoration);
		this.adapter = new ReachQtyAdapter();
		this.adapter.promotionClickListener = new PromotionViewHolder.Listener() {};
		this.adapter.salePageClickListener = new SalePageViewHolder.Listener() {};
		this.recyclerView.setAdapter(this.adapter);
		AnalyticsHelper analyticsHelper = new AnalyticsHelper(this, null);
		// The helper is given this fragment as its ScrollCallback.
		this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(analyticsHelper));

		return view;
	}

	@Override
	public boolean handleBackPressed() {
		// The refresh flag only changes the request type that cartService reports; this method
		// returns false in every case.
		if (this.needsCartRefresh) {
			cartService.setRequestType(ShoppingCartDataManager.RequestType.GetShoppingCart);
		}
		return false;
	}

	@Override
	public void onLoadMore() {
		// The offset is the number of sale pages already listed, header rows excluded, and the
		// page size is 50.
		this.requestDisposables.compositeDisposable.add(
				TorlaNixApiClient.getPromotionDetail(this.promotionId, getSalePageCount(), 50)
						.subscribeWith(new SimpleObserver() {
							@Override
							public void onNext(Object o) {
								PromotionDetail promotionDetail = (PromotionDetail) o;
								if (progressBar == null) {
									return;
								}
								// A missing or empty page ends quietly, so once the promotion runs
								// out of sale pages further scrolling adds nothing.
								if (promotionDetail == null || promotionDetail.TargetSalePageList == null || promotionDetail.TargetSalePageList.size() == 0) {
									return;
								}

								addSalePagesToItems(promotionDetail);
								adapter.notifyDataSetChanged();
							}
						}));
	}

	/**
	 * Counts only SalePageItem rows, so header rows never shift the offset. For example, a
	 * promotion row, spacer, detail, title and 3 sale pages give an offset of 3.
	 */
	private int getSalePageCount() {
		int count = 0;
		for (ResultSource item : this.items) {
			if (item instanceof SalePageItem) {
				count++;
			}
		}
		return count;
	}

	@Override
	public void onToolbarNavigationClick() {
		if (this.needsCartRefresh) {
			cartService.setRequestType(ShoppingCartDataManager.RequestType.GetShoppingCart);
		}
	}

	public final void addSalePagesToItems(PromotionDetail promotionDetail) {
		if (promotionDetail.TargetSalePageList != null && promotionDetail.TargetSalePageList.size() > 0) {
			for (SalePageShort sp : promotionDetail.TargetSalePageList) {
				this.items.add(new SalePageItem(sp));
			}
		}
	}

	/**
	 * Refetches the cart and routes the response by return code. 5001 stores and binds the cart.
	 * 5002 and 5003 show its message, and 5003 goes home on OK. 5004 drops the promotion and
	 * spacer rows. 5009 offers a retry or going home.
	 */
	public final void checkReachQty() {
		progressBar.setVisibility(View.VISIBLE);

		CardListResult result = new CardListResult() {
			@Override
			public void onCartResult(final ShoppingCartV4 cart) {
				// A null progress bar ends the callback without touching the views or the items.
				if (progressBar == null) {
					return;
				}

				progressBar.setVisibility(View.GONE);

				switch (ApiReturnCode.from(cart.getReturnCode())) {
					case API5001:
						cartData = cart;
						bindCartDataToPromotions();
						break;
					case API5002:
						showAlertDialog(ShoppingCartReachQtyFragment.this, cart.getMessage(), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						break;
					case API5003:
						showAlertDialog(ShoppingCartReachQtyFragment.this, cart.getMessage(), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Navigator.openHome(ShoppingCartReachQtyFragment.this.getActivity());
							}
						});
						break;
					case API5004:
						// Rows are collected first and removed afterwards, so the list is not
						// changed while it is being iterated; the detail, title and sale page rows
						// stay.
						List<ResultSource> removeItems = new ArrayList<>();
						for (ResultSource item : items) {
							if (item instanceof ReachQtyPromotionResult) {
								removeItems.add(item);
							} else if (item instanceof EmptyResult) {
								removeItems.add(item);
							}
						}
						items.removeAll(removeItems);
						adapter.notifyDataSetChanged();
						break;
					case API5009:
						ShoppingCartReachQtyFragment fragment = ShoppingCartReachQtyFragment.this;
						DialogUtils.showDialog(fragment.getActivity(), null, cart.getMessage(), fragment.getString(StringRes2.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Retrying reruns the whole request, including showing the
										// progress bar again.
										checkReachQty();
									}
								},
								fragment.getString(CartStrings.shoppingcart_go_home),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Navigator.openHome(ShoppingCartReachQtyFragment.this.getActivity());
									}
								}, null);
						break;
					default:
						break;
				}
			}
		};
		ReachQtyErrorHandler errorHandler = new ReachQtyErrorHandler(this);
		ShoppingCartRequestHelper shoppingCartRequestUtils = new ShoppingCartRequestHelper(requireContext());
		AppConfig config = AppConfig.INSTANCE;
		// The cart is requested with the configured shop and member, the stored cart key, and the
		// checkout and delivery types currently selected. CartSubscriber receives the callback
		// above and the error handler.
		Disposable disposable = ShoppingCartApi.getShoppingCart(config.getShopId(), config.getMemberId(),
				CartPreferences.factory.create(getContext()).getCartKey(),
				shoppingCartRequestUtils.getSelectedCheckoutType(), shoppingCartRequestUtils.getSelectedDeliveryType(), 4)
				.subscribeWith(new CartSubscriber(this, result, errorHandler));
		// The request goes into the base class's container, so it is dropped when the fragment
		// stops.
		this.disposables.compositeDisposable.add(disposable);
	}

	/**
	 * Shows a single OK button wired to the caller's listener, with no title and no second button.
	 */
	public static void showAlertDialog(ShoppingCartReachQtyFragment fragment, String message, final DialogInterface.OnClickListener onCloseClickListener) {
		DialogUtils.showDialog(fragment.getActivity(), null, message, fragment.getString(StringRes2.ok), onCloseClickListener, null, null, null);
	}

	/**
	 * Gives every promotion row the latest cartData. From the cart's reach-quantity promotion list
	 * it picks the entry whose id equals the row's promotionId; when none matches, the row keeps
	 * its previous promotion.
	 */
	public final void bindCartDataToPromotions() {
		for (ResultSource item : items) {
			if (item instanceof ReachQtyPromotionResult) {
				ReachQtyPromotionResult reachQtyPromotionResult = (ReachQtyPromotionResult)item;
				reachQtyPromotionResult.cart = cartData;

				for (ReachQtyPromotionList promotion : reachQtyPromotionResult.cart.getShoppingCartData().getReachQtyPromotionList()) {
					if (promotion.getPromotionId().longValue() == reachQtyPromotionResult.promotionId) {
						reachQtyPromotionResult.promotion = promotion;
						break;
					}
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.setActionBarTitle(this.getString(StringRes2.shoppingcart_select_coupon_combination));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so returning from another screen triggers either the first load or
		// a refresh.
		this.loadOrRefreshItems();
	}

	public final void loadOrRefreshItems() {
		// An empty adapter means the first load has not yet filled the list; otherwise the request
		// type held by cartService decides how to refresh.
		if (this.adapter.getItemCount() == 0) {
			this.progressBar.setVisibility(View.VISIBLE);

			ShoppingCartRequestHelper shoppingCartRequestUtils = new ShoppingCartRequestHelper(requireContext());
			AppConfig config = AppConfig.INSTANCE;
			this.requestDisposables.compositeDisposable.add(
					// get cart
					(Disposable) ShoppingCartApi.getShoppingCart(config.getShopId(), config.getMemberId(),
							CartPreferences.factory.create(getContext()).getCartKey(),
							shoppingCartRequestUtils.getSelectedCheckoutType(), shoppingCartRequestUtils.getSelectedDeliveryType(), 4)
							.flatMap(new Function() {
								@Override
								public Object apply(@NonNull Object o) throws Exception {
									// The cart response arrives as JSON text. It is parsed into
									// cartData before the promotion request, so the rows built in
									// onNext can read it.
									String result = (String) o;
									JsonElement jsonElement = new JsonParser().parse(result);
									cartData = JsonProvider.INSTANCE.getGson().fromJson(jsonElement, ShoppingCartV4.class);

									// get promotion
									return TorlaNixApiClient.getPromotionDetail(promotionId, 0, 50);
								}
							})
							.subscribeWith(new SimpleObserver() {
								@Override
								public void onNext(Object o) {
									PromotionDetail promotionDetail = (PromotionDetail) o;
									if (progressBar == null) {
										return;
									}

									progressBar.setVisibility(View.GONE);

									if (promotionDetail == null) {
										return;
									}

									ReachQtyPromotionResult reachQtyPromotionResult = new ReachQtyPromotionResult(
											promotionId, cartData);
									// The promotion row and its spacer are added only when the new
									// result carries a promotion; the detail row is always added.
									if (reachQtyPromotionResult.promotion != null) {
										items.add(reachQtyPromotionResult);
										items.add(new EmptyResult());
									}

									items.add(new PromotionDetailResult(promotionDetail));

									if (promotionDetail.TargetSalePageList != null && promotionDetail.TargetSalePageList.size() > 0) {
										items.add(new SalePageTitleResult());
										addSalePagesToItems(promotionDetail);
									}

									// From here on the adapter shares the items list, which
									// onLoadMore later extends.
									adapter.items = items;
									adapter.notifyDataSetChanged();
								}
							})
			);
		} else {
			// GetShoppingCart means the cart must be refetched: the flag is set and the type
			// switched to FromJson before checkReachQty runs. FromJson reuses the cart already
			// held by cartService.
			switch (cartService.getRequestType()) {
				case GetShoppingCart:
					this.needsCartRefresh = true;

					cartService.setRequestType(ShoppingCartDataManager.RequestType.FromJson);
					checkReachQty();
					break;
				case FromJson:
					cartData = cartService.getCartData();
					bindCartDataToPromotions();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		this.requestDisposables.compositeDisposable.clear();
	}

}
