package com.torlanix.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.Layouts;
import res.ViewIds;

import theme.ActionBarStyle;

/**
 * TabPagerFragment, If you using sliding tab style.
 * Use this class is better choice.
 *
 */
public abstract class TabPagerFragment extends BaseTabPagerFragment {


    /**
     * Use TabPagerFragment, you want to create Pager, please use override the
     * method.
     * <ul>
     * <li>(Notice) Support sliding tab style</li>
     * </ul>
     *
     * @param inflater          layout inflater
     * @param container         view group
     * @param savedInstanceState arguments bundle
     * @return PagerView
     */
    @Override
    public View createPagerView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(Layouts.tab_pager, container, false);
        // Sets the pager and tabs that onActivityCreated binds; an override of this method must
        // set both.
        this.viewPager = rootview.findViewById(ViewIds.pager);
        this.tabLayout = rootview.findViewById(ViewIds.slidingtab_tab);
        ActionBarStyle.elevate(this.tabLayout, ActionBarStyle.LevelOne);
        return rootview;
    }

}
