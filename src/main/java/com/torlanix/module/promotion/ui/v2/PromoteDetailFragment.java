/*
 * Shows one promotion's detail as a two-column grid, where sale-page items take one column and
 * every other item spans both, above a basket panel of chosen SKUs. onCreateView builds the list
 * and starts the detail request, whose response goes through AlertDialogCallbacks and then
 * PromoteDetailSubscriber. Between onStart and onStop the fragment runs a one-second Timer and
 * listens on EventBus. Cart-refresh and basket-SKU events mark the current sale page as selected,
 * and onSalePageRemoved clears a selection once its sale page leaves the basket.
 */
package com.torlanix.module.promotion.ui.v2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ItemSpacingDecoration;
import cc.MyPointAdapter;
import cc.ToolbarHost;
import cc.BackDialogClickListener;
import cc.PromoteDetailSubscriber;
import cc.RefreshTimerTask;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.event.BasketSkuEvent;
import com.torlanix.event.ShoppingCartRefreshEvent;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.promotion2.PromotionItem;
import app.promotion2.SalePagePromotionItem;

import dc.CountDownRefreshable;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.bootstrap.StringRes;
import app.bootstrap.BrivaNorTracker;

import rx.RxHelper;

import theme.ActionBarStyle;

import cache.CacheHolder;

import sb.R;

import analytics.AnalyticsTracker;

public class PromoteDetailFragment extends ActionBarFragment {

    /**
     * Fallback promotion id when the arguments lack one.
     */
    public static final int DEFAULT_ID = 0;
    public static final int PROMOTE_FLAG = 0;

    public SalePagePromotionItem salePageItem;
    public MyPointAdapter adapter;
    /**
     * Backs the span lookup, which indexes it by adapter position, so it must hold an entry for
     * every position the adapter reports.
     */
    public List<PromotionItem> items = new ArrayList<>();
    public List<PromotionItem> pendingItems = new ArrayList<>();
    public int promotionId;
    public RecyclerView recyclerView;
    public Timer timer;
    public BasketLayout basketLayout;
    public View progressBar;
    public BindCardResult dataHolder;
    public ToolbarHost host;
    public ItemSpacingDecoration itemDecoration;
    /**
     * Adapter position that is redrawn after a BasketSkuEvent.
     */
    public int changedPosition;

    public String title;
    public Handler handler = new Handler();

    public boolean isShoppingCart = false;
    /**
     * Walks only the children currently attached to the RecyclerView and calls refresh on those
     * whose holder implements CountDownRefreshable. It touches views, so it must run on the main
     * thread.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            final int childCount = recyclerView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                final View v = recyclerView.getChildAt(i);
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                if (holder instanceof CountDownRefreshable) {
                    CountDownRefreshable refreshable = (CountDownRefreshable) holder;
                    refreshable.refresh();
                }
            }
        }
    };

    /**
     * While false, every onResume sets the host's elevation to LevelOne.
     */
    public boolean elevationApplied = false;

    @Override
    public ActionBarStyle getElevation() {
        return ActionBarStyle.DontChange;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BrivaNorTracker.INSTANCE.trackPage(getActivity(), isShoppingCart);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // host stays null for any other activity, and onResume dereferences it, so this fragment
        // needs a ToolbarHost activity.
        if (activity instanceof ToolbarHost) {
            host = (ToolbarHost) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        promotionId = getArguments().getInt("com.torlanix.promotedetail.promotionid", DEFAULT_ID);

        // Inflated with no parent, so the root element's layout params are not resolved against a
        // container.
        View v = inflater.inflate(R.layout.promote_detail_fragment_layout, null);

        isShoppingCart = getArguments().getBoolean("com.torlanix.promotedetail.isshoppingcart", false);

        progressBar = v.findViewById(R.id.promote_progressbar);
        recyclerView = v.findViewById(R.id.promote_detail_recyclerview);
        basketLayout = v.findViewById(R.id.basket_layout);
        {
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            // Item change animations last 300 ms.
            itemAnimator.setChangeDuration(300L);
            recyclerView.setItemAnimator(itemAnimator);
        }

        // Two spans, with predictive animations on so the animator can show items moving off and
        // onto the screen.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };

        basketLayout.setOnBasketItemClickListener(new BasketLayout.OnBasketItemClickListener() {
            @Override
            public void onBasketItemClick(String layoutName) {
                // Each basket area maps to one analytics category and action pair. Any other name
                // is ignored.
                switch (layoutName) {
                    case "basketSwitch":
                        AnalyticsTracker.getInstance().trackEvent(
                                getString(StringRes.ga_category_promotion_detail_basket),
                                getString(StringRes.ga_action_promotion_detail_click_basket_switch)
                        );
                        break;
                    case "basketGoToShoppingCart":
                        AnalyticsTracker.getInstance().trackEvent(
                                getString(StringRes.ga_category_promotion_detail_go_to_shopping_cart),
                                getString(StringRes.ga_action_promotion_detail_click_go_to_shopping_cart)
                        );
                        break;
                    case "basketCalculateLayout":
                        AnalyticsTracker.getInstance().trackEvent(
                                getString(StringRes.ga_category_promotion_detail_basket),
                                getString(StringRes.ga_action_promotion_detail_click_basket_calculate_layout)
                        );
                        break;
                }
            }
        });

        // For example, two sale pages in a row sit side by side, while any other item at the next
        // position takes the full row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final PromotionItem item = items.get(position);
                if (item instanceof SalePagePromotionItem) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        // The progress bar stays up until hideProgressBar runs, which onResume and a
        // BasketSkuEvent both call.
        progressBar.setVisibility(View.VISIBLE);

        itemDecoration = new ItemSpacingDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        // The composite is cleared in onDestroyView, so a response arriving after the views are
        // gone is not delivered.
        CacheHolder subscriptions = this.subscriptions;
        Disposable disposable = RxHelper.schedule(
                TorlaNixApiClient.instance.webApiService.getPromotionDetailV2(promotionId))
                .flatMap(new AlertDialogCallbacks(this))
                .subscribeWith(new PromoteDetailSubscriber(this));

        subscriptions.compositeDisposable.add(disposable);

        return v;
    }

    /**
     * EventBus calls this on the main thread. salePageItem must already be set, and every row is
     * redrawn.
     */
    public void onEventMainThread(ShoppingCartRefreshEvent event) {
        salePageItem.selected = true;

        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the SKU to the basket under the current sale page, then redraws only changedPosition
     * instead of the whole list.
     */
    public void onEventMainThread(BasketSkuEvent event) {
        salePageItem.selected = true;

        hideProgressBar();

        final int skuId = event.getSkuId();

        final int qty = event.getQty();
        final BigDecimal price = event.getPrice();
        String skuPropertyName = event.getSkuPropertyName();
        basketLayout.addSku(this.salePageItem, promotionId, skuId, qty, skuPropertyName, price);
        adapter.notifyItemChanged(changedPosition);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.getInstance().trackScreen(getString(R.string.fa_promotion_detail),
                getString(R.string.strings_promote_promote_activity_title)
                , String.valueOf(promotionId)
                , false);
        hideProgressBar();

        if (!elevationApplied) {
            host.applyElevation(ActionBarStyle.LevelOne);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A java.util.Timer can't take new tasks after cancel, so any old one is cancelled and
        // replaced, leaving one timer per start.
        if (this.timer != null) {
            this.timer.cancel();
        }

        this.timer = new Timer();

        // First tick after one second, then one every second until onStop cancels it.
        this.timer.schedule(new RefreshTimerTask(this), 1000L, 1000L);

        // A sticky registration delivers the latest sticky events at once, so a cart change made
        // while stopped still reaches the handlers.
        EventBus.getDefault().registerSticky(this);
        setActionBarTitle(R.string.strings_promote_promote_activity_title);
    }

    public final void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        // timer is non-null here because onStart always assigns it.
        timer.cancel();
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending request but keeps the composite usable, so a later
        // onCreateView can add a new one.
        subscriptions.compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * Builds a non-cancelable dialog titled with the error text. Its only button goes to
     * BackDialogClickListener.
     */
    public static void showBackDialog(PromoteDetailFragment fragment, String error) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(error)
                .setCancelable(false)
                .setMessage(fragment.getString(R.string.strings_promotion_discount_click_back_to_previous_page))
                .setPositiveButton(fragment.getString(StringRes.ok), new BackDialogClickListener(fragment))
                .show();
    }

    /**
     * Initialized at construction, so it exists before onCreateView adds to it, even though it is
     * declared here.
     */
    public CacheHolder subscriptions = new CacheHolder();

    /**
     * 購物車中沒有此商品時，取消其選取狀態並刷新列表
     *
     * @param event 商品的 salePageId
     */
    public static void onSalePageRemoved(PromoteDetailFragment selector, long event) {
        // Only the first matching sale page is cleared, because of the break. The list is redrawn
        // whether or not anything changed.
        boolean contains = selector.basketLayout.getBasketMap().contains(event);
        if (!contains) {
            final List<PromotionItem> items = selector.items;

            for (int i = 0; i < items.size(); i++) {
                final PromotionItem promotionItem = items.get(i);
                if (promotionItem instanceof SalePagePromotionItem) {
                    SalePagePromotionItem salePageItem = (SalePagePromotionItem) promotionItem;
                    if (salePageItem.salePage.getSalePageId() == event) {
                        salePageItem.selected = false;
                        break;
                    }
                }
            }
        }
        selector.adapter.notifyDataSetChanged();
    }
}
