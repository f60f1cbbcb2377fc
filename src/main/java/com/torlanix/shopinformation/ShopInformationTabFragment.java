/*
 * Shows the shop information screen: it inflates a tab strip, a pager and a progress bar, sets the
 * action bar title and elevation, and starts one request for the shop's information. The result of
 * that request is handled by ShopInformationSubscriber, which is given this fragment. The request
 * is issued in onCreateView, so it runs again each time the view is recreated.
 */
package com.torlanix.shopinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import config.AppConfig;

import hk.ShopInformationSubscriber;

import io.reactivex.disposables.Disposable;

import rx.RxHelper;

import theme.ActionBarStyle;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

public class ShopInformationTabFragment extends RetrofitActionBarFragment {

    public static final int DEFAULT_TAB_INDEX = 0;
    public ProgressBar progressBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public ActionBarStyle getElevationLevel() {
        // The action bar gets LevelZero while onResume gives the tab strip LevelOne, so of the two
        // only the tabs are raised.
        return ActionBarStyle.LevelZero;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Config version 2 uses the v2 sidebar wording as the title; any other version uses the
        // standard shop information title.
        setActionBarTitle(AppConfig.INSTANCE.getVersion() == 2 ? StringRes2.sidebar_shop_info_wording_v2 : StringRes2.actionbar_title_shop_information);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutResources.shop_intro_tab_layout, container, false);

        tabLayout = v.findViewById(IdRes2.shop_intro_tabs);
        viewPager = v.findViewById(IdRes2.shop_intro_view_pager);
        progressBar = v.findViewById(IdRes2.shop_intro_progress_bar);

        AppConfig appConfig = AppConfig.INSTANCE;
        // Shop id and code both come from the AppConfig singleton and are sent together in the
        // request.
        int shopId = appConfig.getShopId();
        String shopCode = appConfig.getShopCode();
        // The subscription is handed to the base class through addDisposable rather than kept in
        // this fragment.
        addDisposable((Disposable) RxHelper.toObservable(TorlaNixApiClient.INSTANCE.webApiService.getShopInformation(shopId, shopCode))
                .subscribeWith(new ShopInformationSubscriber(this)));

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBarStyle.elevate(tabLayout, ActionBarStyle.LevelOne);
    }
}
