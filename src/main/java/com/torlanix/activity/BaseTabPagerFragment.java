package com.torlanix.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import theme.ActionBarStyle;

import app.ui.tradesorder.TabPagerAdapter;

/**
 * BaseTabPagerFragment, If you want to show multiple fragment using sliding tab style.
 * Use this base class is better choice.
 *
 */
public abstract class BaseTabPagerFragment extends RetrofitActionBarFragment implements ViewPager.OnPageChangeListener {
    /**
     * The sliding tab bound to the pager.
     */
    public SlidingTabLayout tabLayout;
    public TabPagerAdapter adapter;
    public ViewPager viewPager;

    /**
     * Create pager's view layout. (e.g include your custom pager view)
     *
     * @param inflater layout inflater
     * @param container view group
     * @param bundle saved state bundle
     * @return A PagerView
     */
    public abstract View createPagerView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    /**
     * @return the actionbar style, this default value is {@link ActionBarStyle#LevelZero}.
     */
    @Override
    public ActionBarStyle getActionBarStyle() {
        return ActionBarStyle.LevelZero;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // viewPager must already be set by createPagerView, which runs from onCreateView before
        // this callback; if it is still null, this line throws.
        viewPager.setAdapter(this.adapter);
        this.tabLayout.setViewPager(viewPager);
        this.tabLayout.setOnPageChangeListener(this);

        // Restores the tab that onSaveInstanceState stored under the same key.
        if (savedInstanceState != null && savedInstanceState.containsKey("savedStateSelectedNavigationItem")) {
            viewPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedNavigationItem"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created once per fragment instance and outlives the view; onDestroyView
        // empties it rather than replacing it.
        adapter = new TabPagerAdapter(this);

    }

    /**
     * Call createPagerView method. Subclasses create their view
     * by overriding the createPagerView method.
     *
     * @param inflater layout inflater
     * @param container view group
     * @param savedInstanceState arguments bundle
     * @return If you want to create PagerView,
     *         override the {@link BaseTabPagerFragment#createPagerView(LayoutInflater, ViewGroup, Bundle)}.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createPagerView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Empties the adapter and notifies it, so a recreated view starts from no pages.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        // With the pager gone, onSaveInstanceState skips storing the selected tab until a new view
        // is created.
        viewPager = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (viewPager != null) {
            outState.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

}
