/*
 * Dialog button listener that opens this app's store page by building a market details URI from
 * the host activity's package name and starting an ACTION_VIEW intent.
 */
package com.torlanix.brivanor.v2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.brivanor.v2.BrivaNorFragmentV2.FragmentCallbacks;

public class OpenMarketClickListener implements DialogInterface.OnClickListener {
    public final FragmentCallbacks owner;

    public OpenMarketClickListener(FragmentCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=" + this.owner.fragment.getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the market scheme, the exception is caught and the click
        // does nothing.
        try {
            this.owner.fragment.getActivity().startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {

        }

    }
}
