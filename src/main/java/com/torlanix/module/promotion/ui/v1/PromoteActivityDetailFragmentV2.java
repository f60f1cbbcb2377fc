/*
 * Shows one promotion as a two-column list in which sale pages sit two to a row and every other
 * row spans the full width. onStart loads the data only while the list has no adapter, and it
 * starts a one-second timer that refreshes the visible countdown rows; onStop cancels both the
 * timer and any pending load. load fetches the promotion detail, and only when that succeeds does
 * it fetch the target sale page list and then each sale page. show turns the result into rows, or
 * into a dialog whose OK button finishes the activity.
 */
package com.torlanix.module.promotion.ui.v1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity;
import com.torlanix.module.promotion.ui.v2.PromotionSalePageLoader;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.promotion2.PromotionDetailItem;
import app.promotion2.PromotionItem;
import app.promotion2.PromotionTextItem;
import app.promotion2.PromotionTextTypeEightItem;
import app.promotion2.PromotionTypeSevenItem;
import app.promotion2.SalePagePromotionItem;
import cache.CacheHolder;
import cc.ItemSpacingDecoration;
import cc.MyPointAdapter;
import dc.CountDownRefreshable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ra.PromotionRulesFormatter;
import router.AppRouter;
import rxsupport.SimpleObserver;

/**
 * The promotion page of promotion types six to eleven (discounts, gifts, bundles): the promotion,
 * its countdown, rules and sale pages, two to a row. A sale page opens its product page, in cart
 * mode when the promotion was opened from the cart.
 */
public class PromoteActivityDetailFragmentV2 extends ActionBarFragment {

    /**
     * Read from the "promotionId" argument, 0 when absent; both requests in load use it.
     */
    public int promotionId;
    /**
     * Passed to the router when a sale page is tapped.
     */
    public boolean fromShoppingCart;
    public RecyclerView recyclerView;
    public View progressBar;
    /**
     * The same list backs the adapter and the span lookup, so show clears and refills it before it
     * sets a new adapter.
     */
    public final List<PromotionItem> items = new ArrayList<>();
    /**
     * Holds the load subscription so that onStop can drop a load still in flight.
     */
    public final CacheHolder subscriptions = new CacheHolder();
    /**
     * A new timer is made in each onStart and cancelled in onStop, so onStop relies on onStart
     * having run.
     */
    private Timer timer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments, an empty bundle makes both reads fall back to their defaults.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        promotionId = arguments.getInt("promotionId", 0);
        fromShoppingCart = arguments.getBoolean("fromshoppingcart", false);

        View view = inflater.inflate(R.layout.promote_detail_fragment_layout, container, false);
        recyclerView = view.findViewById(R.id.promote_detail_recyclerview);
        progressBar = view.findViewById(R.id.promote_progressbar);
        view.findViewById(R.id.basket_layout).setVisibility(View.GONE);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In a grid of 2 spans, a sale page takes 1 span and so sits beside another one,
                // while the detail and text rows take 2 spans and fill the row. The position
                // indexes items, which must match what the adapter shows.
                return items.get(position) instanceof SalePagePromotionItem ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        progressBar.setVisibility(View.VISIBLE);
        return view;
    }

    private void load() {
        // concatMap keeps the order and runs the requests one after another, so the sale pages
        // come out in the order of TargetSalePageList.
        subscriptions.add(TorlaNixApiClient.instance.webApiService.getPromotionDetailV2(promotionId)
                .subscribeOn(Schedulers.io())
                .concatMap(detail -> {
                    // A refused detail skips the sale page requests and carries an empty list, so
                    // show can put up the server's message.
                    if (!"API0001".equals(detail.getReturnCode()) || detail.getData() == null) {
                        return Flowable.just(new Loaded(detail, Collections.emptyList()));
                    }
                    // A null TargetSalePageList is treated as empty, which gives a Loaded with no
                    // sale pages.
                    return TorlaNixApiClient.getPromotionDetail(promotionId, 0, 50)
                            .concatMap(list -> Flowable.fromIterable(list.TargetSalePageList == null
                                            ? Collections.<SalePageShort>emptyList() : list.TargetSalePageList)
                                    .concatMap(salePage -> PromotionSalePageLoader.salePage(salePage.SalePageId))
                                    .map(SalePageWrapper::new)
                                    .toList()
                                    .toFlowable())
                            .map(salePages -> new Loaded(detail, salePages));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleObserver<Loaded>() {
                    @Override
                    public void onNext(Loaded loaded) {
                        show(loaded);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request hides the progress bar and shows an untitled dialog.
                        // When the fragment is detached there is no context, and nothing is shown.
                        Log.w("PromoteActivityDetail", "promotion load failed", e);
                        progressBar.setVisibility(View.GONE);
                        Context context = PromoteActivityDetailFragmentV2.this.getContext();
                        if (context != null) {
                            new AlertDialog.Builder(context)
                                    .setMessage(R.string.strings_promotion_discount_click_back_to_previous_page)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.ok, (dialog, which) -> PromoteActivityDetailFragmentV2.this.requireActivity().finish())
                                    .show();
                        }
                    }
                }));
    }

    private void show(Loaded loaded) {
        Context context = getContext();
        // When the fragment is detached, the method returns before touching the views, so the
        // progress bar stays visible.
        if (context == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        PromotionV2Data data = loaded.detail.getData();
        // The check is repeated here because load passes refused details through in a Loaded.
        if (!"API0001".equals(loaded.detail.getReturnCode()) || data == null) {
            new AlertDialog.Builder(context)
                    .setTitle(loaded.detail.getMessage())
                    .setMessage(R.string.strings_promotion_discount_click_back_to_previous_page)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> requireActivity().finish())
                    .show();
            return;
        }
        setActionBarTitle(data.getName());
        items.clear();
        items.add(new PromotionDetailItem(loaded.detail));
        // The row order is: detail, a PromotionTypeSevenItem when the promotion is not regular,
        // rules, excluded notice, products title, then one row per sale page.
        if (!data.isRegular()) {
            items.add(new PromotionTypeSevenItem());
        }
        // The rules row is added only when the formatter returns non-empty text.
        String rules = PromotionRulesFormatter.format(context, data);
        if (!rules.isEmpty()) {
            items.add(new PromotionTextItem(rules));
        }
        if (data.isHasExcludedSalePage()) {
            items.add(new PromotionTextTypeEightItem(context.getString(R.string.promote_excluded_notice)));
        }
        // The products title is added only when there is at least one sale page to follow it.
        if (!loaded.salePages.isEmpty()) {
            items.add(new PromotionTextItem(context.getString(R.string.promote_products_title)));
        }
        for (SalePageWrapper salePage : loaded.salePages) {
            items.add(new SalePagePromotionItem(salePage));
        }
        recyclerView.setAdapter(new MyPointAdapter(items, data, new MyPointAdapter.Listener() {
            @Override
            public void onInfoClick(PromotionV2Data promotion) {
                Bundle argument = new Bundle();
                argument.putParcelable("com.torlanix.promoteinfo.activity.data", promotion);
                // The promotion is wrapped in a bundle, and that bundle is passed as a single
                // extra.
                startActivity(new Intent(context, PromoteInfoActivity.class).putExtra(
                        "com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument", argument));
            }

            @Override
            public void onSalePageClick(SalePagePromotionItem item, int position) {
                AppRouter.INSTANCE.salePage(item.salePage.getSalePageId(), fromShoppingCart).navigate(context, null);
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null adapter means no successful show yet, either because of a first start, a refusal
        // or an interrupted load, so the next onStart loads again. A shown list is not reloaded.
        if (recyclerView.getAdapter() == null) {
            progressBar.setVisibility(View.VISIBLE);
            load();
        }
        // The timer first fires after 1 s and then every 1 s on its own thread. The work is posted
        // to the view so that the holders are touched on the main thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                recyclerView.post(() -> {
                    // Only the attached children are refreshed, and rows scrolled off screen are
                    // skipped.
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                        if (holder instanceof CountDownRefreshable) {
                            ((CountDownRefreshable) holder).refresh();
                        }
                    }
                });
            }
        }, 1000L, 1000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the subscriptions drops an unfinished load. Because the adapter is still null
        // in that case, the next onStart begins the load again.
        timer.cancel();
        subscriptions.clear();
    }

    /** The promotion and its sale pages. */
    static final class Loaded {
        /**
         * The detail is kept even when it was refused, so that show can read its return code and
         * message.
         */
        final PromotionV2Detail detail;
        final List<SalePageWrapper> salePages;

        Loaded(PromotionV2Detail detail, List<SalePageWrapper> salePages) {
            this.detail = detail;
            this.salePages = salePages;
        }
    }
}
