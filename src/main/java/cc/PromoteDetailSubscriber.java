/*
 * Receives the loaded promotion and its sale pages as a DisposableSubscriber and turns them into
 * the fragment's rows and adapter. onNext writes into the fragment's fields (dataHolder, title,
 * items, adapter) and picks the header row by the type and discount codes. It then appends rows in
 * a fixed order and installs a basket-removal callback and a new MyPointAdapter. Taps on that
 * adapter come back here to openRules and pickSku. A chosen SKU goes to the default EventBus as a
 * BasketSkuEvent of quantity 1. onError logs the failure and shows the fragment's back dialog.
 */
package cc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.R;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.event.BasketSkuEvent;
import com.torlanix.module.promotion.ui.v2.BindCardResult;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity;

import java.util.ArrayList;
import java.util.List;

import app.promotion2.PromotionDetailItem;
import app.promotion2.PromotionDetailTypeFiveItem;
import app.promotion2.PromotionDetailTypeOneItem;
import app.promotion2.PromotionItem;
import app.promotion2.PromotionTextItem;
import app.promotion2.PromotionTextTypeEightItem;
import app.promotion2.PromotionTypeSevenItem;
import app.promotion2.SalePagePromotionItem;
import de.greenrobot.event.EventBus;
import io.reactivex.subscribers.DisposableSubscriber;
import ra.PromotionRulesFormatter;
import s2.PromotionTypes;

/**
 * Fills the promotion page: the promotion, its countdown (unless it always runs), its rules, the
 * excluded-products notice, then its sale pages. A tap on a sale page picks one of its SKUs for
 * the basket; the rules link opens the promotion's rules page.
 */
public class PromoteDetailSubscriber extends DisposableSubscriber<BindCardResult> {

    private final PromoteDetailFragment fragment;

    public PromoteDetailSubscriber(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BindCardResult result) {
        Context context = fragment.getContext();
        // A detached fragment drops the result and nothing on the fragment changes.
        if (context == null) {
            return;
        }
        fragment.dataHolder = result;
        PromotionV2Data data = result.detail.getData();
        fragment.title = data.getName();
        String type = data.getTypeDef();
        String discountType = data.getDiscountTypeDef();

        List<PromotionItem> rows = new ArrayList<>();
        // Type five is checked first, so it wins over the other checks. Types one to three share
        // one header class, and every other type gets the plain header.
        if (PromotionTypes.isTypeFive(type, discountType)) {
            rows.add(new PromotionDetailTypeFiveItem(result.detail));
        } else if (PromotionTypes.isTypeOne(type, discountType) || PromotionTypes.isTypeTwo(type, discountType)
                || PromotionTypes.isTypeThree(type, discountType)) {
            rows.add(new PromotionDetailTypeOneItem(result.detail));
        } else {
            rows.add(new PromotionDetailItem(result.detail));
        }
        if (!data.isRegular()) {
            // The type 7 row that MyPointAdapter draws as the countdown.
            rows.add(new PromotionTypeSevenItem());
        }
        String rules = PromotionRulesFormatter.format(context, data);
        // An empty rules string adds no row.
        if (!rules.isEmpty()) {
            rows.add(new PromotionTextItem(rules));
        }
        if (data.isHasExcludedSalePage()) {
            rows.add(new PromotionTextTypeEightItem(context.getString(R.string.promote_excluded_notice)));
        }
        // The products title appears only when at least one sale page follows it.
        if (!result.salePages.isEmpty()) {
            rows.add(new PromotionTextItem(context.getString(R.string.promote_products_title)));
        }
        for (SalePageWrapper salePage : result.salePages) {
            SalePagePromotionItem item = new SalePagePromotionItem(salePage);
            // The int id is widened to long before the basket lookup.
            item.selected = fragment.basketLayout.getBasketMap().contains((long) salePage.getSalePageId());
            rows.add(item);
        }
        // The list is cleared and refilled in place, not replaced, because the adapter built below
        // and other holders keep this same list object.
        fragment.items.clear();
        fragment.items.addAll(rows);

        // This is a Kotlin function type, so the Java lambda must return Unit.INSTANCE. It is set
        // again on every result.
        fragment.basketLayout.setOnSalePageRemoved(salePageId -> {
            PromoteDetailFragment.onSalePageRemoved(fragment, salePageId);
            return kotlin.Unit.INSTANCE;
        });
        // A new adapter is made on every result, and its listener routes taps to the private
        // helpers below.
        fragment.adapter = new MyPointAdapter(fragment.items, data, new MyPointAdapter.Listener() {
            @Override
            public void onInfoClick(PromotionV2Data promotion) {
                openRules(promotion);
            }

            @Override
            public void onSalePageClick(SalePagePromotionItem item, int position) {
                pickSku(item, position);
            }
        });
        fragment.recyclerView.setAdapter(fragment.adapter);
        // Runs only after the adapter is in place.
        fragment.hideProgressBar();
    }

    private void openRules(PromotionV2Data promotion) {
        Context context = fragment.getContext();
        // No context means no navigation.
        if (context == null) {
            return;
        }
        Bundle data = new Bundle();
        // The promotion goes into a Bundle under one key, and that Bundle becomes the intent extra
        // under another key.
        data.putParcelable("com.torlanix.promoteinfo.activity.data", promotion);
        Intent intent = new Intent(context, PromoteInfoActivity.class);
        intent.putExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument", data);
        context.startActivity(intent);
    }

    /** One SKU goes straight to the basket; several are offered to choose from. */
    private void pickSku(SalePagePromotionItem item, int position) {
        Context context = fragment.getContext();
        SalePageV2Info.Data info = item.salePage.salePageInfo != null ? item.salePage.salePageInfo.data : null;
        // No context or no sale page info means nothing happens, not even a toast.
        if (context == null || info == null) {
            return;
        }
        List<SalePageV2Info.SkuProperty> skus = new ArrayList<>();
        for (SalePageV2Info.SkuProperty sku : info.skuPropertySetList) {
            // Only SKUs with stock above 0 can be picked.
            if (sku.SellingQty > 0) {
                skus.add(sku);
            }
        }
        if (skus.isEmpty()) {
            Toast.makeText(context, R.string.promote_sold_out, Toast.LENGTH_SHORT).show();
            return;
        }
        // These are stored before the SKU is posted or the dialog shown, so they hold the last
        // tapped sale page even if the dialog is cancelled.
        fragment.salePageItem = item;
        fragment.changedPosition = position;
        // For example, 3 SKUs with 2 in stock lead to a dialog of 2 names, while a single SKU in
        // stock is posted at once.
        if (skus.size() == 1) {
            post(skus.get(0), info);
            return;
        }
        String[] names = new String[skus.size()];
        for (int i = 0; i < skus.size(); i++) {
            names[i] = skus.get(i).PropertyNameSet;
        }
        // Names are in the filtered order, so which indexes skus directly.
        new AlertDialog.Builder(context)
                .setTitle(R.string.promote_pick_sku)
                .setItems(names, (dialog, which) -> post(skus.get(which), info))
                .show();
    }

    private void post(SalePageV2Info.SkuProperty sku, SalePageV2Info.Data info) {
        // The SKU id is narrowed to int, the quantity is always 1, and the price is the sale
        // page's, not the SKU's.
        EventBus.getDefault().post(new BasketSkuEvent((int) sku.SaleProductSKUId, 1, info.price, sku.PropertyNameSet));
    }

    @Override
    public void onError(Throwable e) {
        // The error is always logged. The progress bar and dialog are touched only while the
        // fragment has a context, and the message passed on may be null.
        android.util.Log.w("PromoteDetail", "promotion load failed", e);
        if (fragment.getContext() != null) {
            fragment.hideProgressBar();
            PromoteDetailFragment.showBackDialog(fragment, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
