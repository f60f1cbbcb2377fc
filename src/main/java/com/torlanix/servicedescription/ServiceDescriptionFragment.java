/*
 * Service introduction screen built from a layout of ServiceDescriptionChildView rows. Three rows
 * act as shortcuts: one opens the member route, one opens the shopping cart, and one opens a
 * fragment named by its class string through ActivityRouter. The member row is kept in a field so
 * that onResume can disable it while CensorChecker reports a censored state.
 */
package com.torlanix.servicedescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import navigation.ActivityFinisher;

import router.AppRouter;

import censor.CensorChecker;

import s3.ActivityRouter;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

public class ServiceDescriptionFragment extends ActionBarFragment {

    public ServiceDescriptionChildView addToMemberView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(StringRes2.sidebar_mall_service_intro);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The layout is inflated without a parent, so layout parameters that depend on a parent
        // are not applied to its root.
        final View view = layoutInflater
                .inflate(LayoutResources.service_description_layout, null, false);

        addToMemberView = (ServiceDescriptionChildView) view
                .findViewById(IdRes2.service_description_addtomember);
        // These rows are only used to attach click listeners, so RelativeLayout is enough. The
        // casts still require the layout to declare these ids as ServiceDescriptionChildView.
        RelativeLayout shoppingCartLayout = (ServiceDescriptionChildView) view
                .findViewById(IdRes2.service_description_shoppingcart);
        RelativeLayout receiveLayout = (ServiceDescriptionChildView) view
                .findViewById(IdRes2.service_description_receive);

        ServiceDescriptionChildView member = (ServiceDescriptionChildView) view
                .findViewById(IdRes2.service_description_brivanor);
        // The row with this id never shows its reference text, whatever the censor state.
        member.refView.setVisibility(View.GONE);

        addToMemberView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Navigates with no extra arguments, using the hosting activity.
                AppRouter.memberRoute().navigate(ServiceDescriptionFragment.this.getActivity(),null) ;

            }
        });



        shoppingCartLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ActivityFinisher.openShoppingCart(ServiceDescriptionFragment.this.getContext());
            }
        });

        receiveLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ActivityRouter.forFragment("com.torlanix.base.router.args.MyLocationBooksFragment")
                        .navigate(ServiceDescriptionFragment.this.getActivity(), null);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onCreateView has attached the listener. When censored, the
        // member shortcut loses both its reference text and its click action each time the screen
        // comes back.
        if (CensorChecker.isCensored()) {
            addToMemberView.refView.setVisibility(View.GONE);
            addToMemberView.setOnClickListener(null);
        }
    }
}
