/*
 * Shows a two-column grid of sale pages that the caller passes in the fragment arguments, and
 * opens a product page when a sale page click event arrives. onCreate reads the list, and
 * onCreateView builds the grid and copies the list into a fresh adapter. onStart registers with
 * the default EventBus and onStop unregisters, so clicks are handled only while the fragment is
 * started.
 */
package com.torlanix.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SalePageAdapter;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;
import com.torlanix.ui.TripleLayoutRecyclerView;

import de.greenrobot.event.EventBus;

import decoration.GridSpacingItemDecoration;

import java.util.ArrayList;

import navigator.ProductNavigator;

import app.bootstrap.DimenResources;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import router.AppRouter;

import m4.DensityUtils;

public class FreeGiftSalePageListFragment extends RetrofitActionBarFragment {

    public TripleLayoutRecyclerView salePageList;
    public SalePageAdapter salePageAdapter;
    public ArrayList<SalePageShort> salePages;
    public RecyclerView.ItemDecoration itemDecoration;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setActionBarTitle(StringRes2.freegift_mustbuy_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments().getInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid");
        // The arguments must be present and must hold this list, because onCreateView passes it
        // straight to addAll.
        this.salePages = this.getArguments().getParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data");
        itemDecoration = new GridSpacingItemDecoration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.freegift_salepage_list_main, container, false);

        this.salePageList = (TripleLayoutRecyclerView) rootView.findViewById(IdRes2.recyclerview);

        // A new decoration is configured on every view creation, with grid layout and 8dp spacing
        // converted to pixels by screen density; at density 2.0 that gives 16px.
        itemDecoration = new GridSpacingItemDecoration();
        ((GridSpacingItemDecoration) itemDecoration).setLayoutType(ViewMode.GRID);
        ((GridSpacingItemDecoration) itemDecoration).setSpacingRes(DimenResources.xsmall_space);
        ((GridSpacingItemDecoration) itemDecoration).setSpacing(DensityUtils.dpToPx(8.0F, requireContext().getResources().getDisplayMetrics()));

        salePageList.addItemDecoration(itemDecoration);
        // The span of 2 here and the two-column GridLayoutManager below describe the same grid and
        // should change together.
        salePageList.setViewSpan(2);
        salePageAdapter = new SalePageAdapter();
        // A new adapter is built each time the view is created, so copying the list here never
        // stacks duplicate items.
        salePageAdapter.salePages.addAll(salePages);
        salePageAdapter.notifyDataSetChanged();
        salePageList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        salePageList.setAdapter(salePageAdapter);

        return rootView;
    }

    /**
     * The EventBus calls this by its method name and delivers it on the main thread; it opens the
     * product screen for the clicked sale page's id.
     */
    public void onEventMainThread(SalePageListClickEvent event) {
        SalePageShort salePageShort = event.getSalePageShort();
        ProductNavigator.create(AppRouter.router, salePageShort.SalePageId).navigate(getActivity(), null);
    }

    @Override
    public void onResume() {
        super.onResume();

        salePageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.sendGaScreenName(getString(StringRes2.ga_free_gift_salepage_list));
        // Registration is paired with unregister in onStop; EventBus rejects a second registration
        // of the same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
