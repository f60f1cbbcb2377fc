package com.facebook.login;

import android.content.Context;
import android.content.DialogInterface;

import com.torlanix.MainActivity;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.nineyirouter.airport.Airport;

import app.navigation2.Navigator;
import routeids.StringIds;

/**
 * Dialog button of several screens, chosen by the receiver: on the main screen's login prompt it
 * opens the login route; from a plain context (the loyalty point footer's "know more") it opens
 * the loyalty point rule page.
 */
public final class a_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object receiver;

    public a_2(MainActivity activity) {
        this.kind = 0;
        this.receiver = activity;
    }

    public a_2(Context context) {
        this.kind = 1;
        this.receiver = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) receiver;
                RouteMeta login = Airport.INSTANCE.find(activity.getString(StringIds.routingLoginMainActivity));
                if (login != null) {
                    login.navigate(activity, null);
                }
                break;
            }
            default: {
                Navigator.createLoyaltyPointRule().execute((Context) receiver);
                break;
            }
        }
    }
}
