/*
 * Dialog button listener that opens the shop screen through ShopNavigator from the fragment's
 * activity, but only when the fragment's action config holds an action.
 */
package com.torlanix.brivanor.v2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.brivanor.v2.BrivaNorFragmentV2.FragmentCallbacks;

import navigation.ShopNavigator;

import router.AppRouter;

public class LaunchActionClickListener implements DialogInterface.OnClickListener {
    public final FragmentCallbacks owner;

    public LaunchActionClickListener(FragmentCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action is only checked for null; its value is not passed to the navigator.
        if (owner.fragment.actionConfig.action == null) {
            return;
        }

        FragmentActivity activity = owner.fragment.getActivity();
        ShopNavigator.navigate(AppRouter.router).open(activity, null);
    }
}
