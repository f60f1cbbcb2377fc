/*
 * Hosts a promotion page. It reads the promotion id and shopping-cart flag from the launching
 * intent, sets up the toolbar, then requests the promotion detail and picks what fills the content
 * frame from its type pair. One group of five type checks routes to PromoteDetailFragment, a
 * second group of six to PromoteActivityDetailFragmentV2, and anything else gets a non-cancelable
 * dialog suggesting an app update. As a ToolbarHost it lets its fragments recolor the toolbar and
 * set app bar elevation, and it offers the back press to a ProductSkuContract fragment first.
 */
package com.torlanix.module.promotion.ui.v2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torlanix.activity.NyBaseDrawerActivity;
import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.NYAppBarLayout;

import cc.ShoppingCartNavigationListener;
import cc.ToolbarHost;

import rx.RxHelper;

import theme.ActionBarStyle;

import cache.CacheHolder;
import rxsupport.SimpleObserver;

import app.resources.ErrorStringRes;

import api.ApiReturnCode;

import navigation.FragmentSwitcher;

import s2.PromotionTypes;

import app.bootstrap.IdRes;
import app.bootstrap.BrivaNorTracker;

import sb.R;

import product.ProductSkuContract;

import analytics.AnalyticsTracker;

/**
 * 促銷主頁
 */
public class PromoteActivity extends NyBaseDrawerActivity
        implements ToolbarHost {

    /**
     * Read from the intent in onCreate, defaulting to 0 and false when the extras lack them, then
     * passed on to whichever fragment is chosen.
     */
    public int promotionId;
    public boolean isShoppingCart;

    /**
     * Bound in onCreate. The ToolbarHost methods below use them, so they must not be called before
     * then.
     */
    public Toolbar toolbar;
    public NYAppBarLayout appBarLayout;

    /**
     * Holds the detail request started in onCreate; cleared in onDestroy.
     */
    public CacheHolder subscriptions = new CacheHolder();

    @Override
    public void setToolbarColor(@ColorInt int color) {
        toolbar.setBackgroundColor(color);
    }

    @Override
    public ActionBarStyle getElevation() {
        return ActionBarStyle.DontChange;
    }

    @Override
    public void applyElevation(ActionBarStyle style) {
        // Delegates to ActionBarStyle on the app bar root, so fragments can change elevation
        // without knowing the layout.
        ActionBarStyle.elevate(appBarLayout, style);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.content_frame);

        // let the fragment consume the back press first
        if (fragment instanceof ProductSkuContract) {
            if (((ProductSkuContract) fragment).handleBackPressed()) {
                return;
            }
        }

        // Reached when the frame has no fragment, the fragment is not a ProductSkuContract, or it
        // declined the press.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promote_activity);
        {
            // A missing extras bundle is replaced by an empty one, so the two lookups fall back to
            // their defaults.
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }

            isShoppingCart = bundle.getBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", false);
            promotionId = bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0);
        }

        toolbar = findViewById(IdRes.toolbar);
        appBarLayout = findViewById(R.id.promote_toolbar_root);
        setSupportActionBar(toolbar);

        // Only pages opened from the shopping cart get ShoppingCartNavigationListener for
        // navigation clicks.
        if (isShoppingCart) {
            setNavigationClickListener(new ShoppingCartNavigationListener(this));
        }

        // 判斷promotion是否為支援的模板，不支援則提示更新
        subscriptions.compositeDisposable.add(RxHelper.schedule(
                TorlaNixApiClient.instance.webApiService.getPromotionDetailV2(promotionId))
                .subscribeWith(new SimpleObserver<PromotionV2Detail>() {
                    @Override
                    public void onNext(PromotionV2Detail promotionV2Detail) {
                        // Only the API0001 return code is acted on. Any other code leaves the
                        // content frame empty and skips the view tracking below.
                        if (ApiReturnCode.API0001.toString().equals(promotionV2Detail.getReturnCode())) {
                            Context context = PromoteActivity.this;
                            String typeDef = promotionV2Detail.getData().getTypeDef();
                            String discountTypeDef = promotionV2Detail.getData().getDiscountTypeDef();
                            boolean isSupportPromotion;

                            // The first group of five checks on the pair (typeDef,
                            // discountTypeDef) selects PromoteDetailFragment.
                            isSupportPromotion = PromotionTypes.isTypeOne(typeDef, discountTypeDef) ||
                                    PromotionTypes.isTypeTwo(typeDef, discountTypeDef) ||
                                    PromotionTypes.isTypeThree(typeDef, discountTypeDef) ||
                                    PromotionTypes.isTypeFour(typeDef, discountTypeDef) ||
                                    PromotionTypes.isTypeFive(typeDef, discountTypeDef);
                            if (isSupportPromotion) {
                                FragmentManager fm = getSupportFragmentManager();
                                // Skips adding when the frame already holds a fragment, such as
                                // one the FragmentManager restored after recreation while onCreate
                                // re-issued this request.
                                if (fm.findFragmentById(R.id.content_frame) == null) {
                                    // These keys must match the ones
                                    // PromoteDetailFragment.onCreateView reads.
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("com.torlanix.promotedetail.isshoppingcart", isShoppingCart);
                                    bundle.putInt("com.torlanix.promotedetail.promotionid", promotionId);
                                    Fragment fragment = Fragment.instantiate(PromoteActivity.this,
                                            PromoteDetailFragment.class.getName(), bundle);
                                    FragmentSwitcher switcher = new FragmentSwitcher();
                                    switcher.fragment = fragment;
                                    switcher.containerId = R.id.content_frame;
                                    switcher.switchTo(PromoteActivity.this);
                                }
                            } else {
                                // Reached only when none of the first five matched. These six
                                // checks route to PromoteActivityDetailFragmentV2, which takes its
                                // own argument keys, "promotionId" and "fromshoppingcart".
                                isSupportPromotion = PromotionTypes.isTypeSix(typeDef, discountTypeDef) ||
                                        PromotionTypes.isTypeSeven(typeDef, discountTypeDef) ||
                                        PromotionTypes.isTypeEight(typeDef, discountTypeDef) ||
                                        PromotionTypes.isTypeNine(typeDef, discountTypeDef) ||
                                        PromotionTypes.isTypeTen(typeDef, discountTypeDef) ||
                                        PromotionTypes.isTypeEleven(typeDef, discountTypeDef);
                                if (isSupportPromotion) {
                                    FragmentManager fm = getSupportFragmentManager();
                                    if (fm.findFragmentById(R.id.content_frame) == null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("promotionId", promotionId);
                                        bundle.putBoolean("fromshoppingcart", isShoppingCart);
                                        Fragment fragment = Fragment.instantiate(PromoteActivity.this,
                                                PromoteActivityDetailFragmentV2.class.getName(), bundle);
                                        FragmentSwitcher switcher = new FragmentSwitcher();
                                        switcher.fragment = fragment;
                                        switcher.containerId = R.id.content_frame;
                                        switcher.switchTo(PromoteActivity.this);
                                    }
                                } else {
                                    // No known type. With setCancelable(false) the dialog can't be
                                    // dismissed by back or an outside touch, so the user must pick
                                    // OK, which opens home, or update, which opens the store
                                    // listing.
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                                    dialogBuilder.setTitle(context.getString(ErrorStringRes.suggest_update_dialog_title))
                                            .setMessage(context.getString(ErrorStringRes.suggest_update_dialog_message))
                                            .setPositiveButton(context.getString(ErrorStringRes.ok), new PromoteActivityOkListener(PromoteActivity.this))
                                            .setNeutralButton(context.getString(ErrorStringRes.suggest_update_dialog_update_button), new UpdateAppClickListener(PromoteActivity.this))
                                            .setCancelable(false)
                                            .show();
                                }
                            }
                            // Runs for every API0001 response, including the unsupported-type
                            // branch that shows the dialog.
                            AnalyticsTracker.getInstance().trackPromotionView(promotionId);
                        }
                    }
                })
        );

        // Page tracking happens right away and does not wait for the detail request.
        BrivaNorTracker.INSTANCE.trackPage(this, isShoppingCart);
    }

    @Override
    public void onDestroy() {
        // The detail request is only started in onCreate, so it is kept across a stop and restart
        // and released here.
        subscriptions.compositeDisposable.clear();
        super.onDestroy();
    }
}
