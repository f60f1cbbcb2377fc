/*
 * Builds the reservation page address from the fragment's arguments and leaves the loading to the
 * base web screen. The service type becomes the last path segment, and the brand and store become
 * query values.
 */
package com.torlanix.web;

import android.net.Uri;
import android.os.Bundle;

import com.torlanix.base.router.args.CateringReservationDetailArgs;

import config.AppConfig;
import config.NyConfig;

/** The shop's reservation page for the service type, brand and store the member picked on the CMS page. */
public class CateringReservationDetailFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no arguments, an empty bundle stands in, so each read below falls back to an empty
        // string.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Set before super.onCreate, because the base reads ARG_URL only while url is null. For
        // example, type "Lunch", brand "5" and store "9" give ".../CateringReservation/Lunch" with
        // the brand and store keys carrying 5 and 9.
        url = Uri.parse(NyConfig.getServerScheme() + "://" + AppConfig.getWebHost() + "/catalog/inlineWrapper/CateringReservation/")
                .buildUpon()
                .appendPath(args.getString(CateringReservationDetailArgs.SERVICE_TYPE, ""))
                .appendQueryParameter(CateringReservationDetailArgs.BRAND_ID, args.getString(CateringReservationDetailArgs.BRAND_ID, ""))
                .appendQueryParameter(CateringReservationDetailArgs.STORE_ID, args.getString(CateringReservationDetailArgs.STORE_ID, ""))
                .toString();
        super.onCreate(savedInstanceState);
    }
}
