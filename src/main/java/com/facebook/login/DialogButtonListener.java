package com.facebook.login;

import android.content.Context;
import android.content.DialogInterface;

import com.torlanix.MainActivity;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.nineyirouter.airport.Airport;

import app.navigation2.Navigator;
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment;
import com.torlanix.membercard.MonthYearPickerDialog;
import com.torlanix.scan.BarcodeScannerActivity;
import routeids.StringIds;
import scan.ScanResult;

/**
 * Dialog button of several screens, chosen by the receiver: on the main screen's login prompt it
 * opens the login route; from a plain context (the loyalty point footer's "know more") it opens
 * the loyalty point rule page; the month picker's cancel closes it; the verification screen's
 * voice-call prompt has the code sent by a voice call; the scanner's "could not be read" closes and the
 * scanner reads again.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object receiver;

    public DialogButtonListener(MainActivity activity) {
        this.kind = 0;
        this.receiver = activity;
    }

    public DialogButtonListener(Context context) {
        this.kind = 1;
        this.receiver = context;
    }

    public DialogButtonListener(MonthYearPickerDialog dialog) {
        this.kind = 2;
        this.receiver = dialog;
    }

    public DialogButtonListener(VerifyCodeFragment fragment) {
        this.kind = 3;
        this.receiver = fragment;
    }

    public DialogButtonListener(BarcodeScannerActivity activity) {
        this.kind = 4;
        this.receiver = activity;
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
            case 2: {
                ((MonthYearPickerDialog) receiver).dismiss();
                break;
            }
            case 3: {
                VerifyCodeFragment fragment = (VerifyCodeFragment) receiver;
                dialog.dismiss();
                fragment.setVerifyCodeType(VerifyCodeFragment.VerifyCodeType.Voice);
                fragment.getVerifyCodeViewModel().sendCode(true);
                fragment.startResendCountDown();
                break;
            }
            case 4: {
                dialog.dismiss();
                ((BarcodeScannerActivity) receiver).getScanResult().setValue(ScanResult.Scanning.INSTANCE);
                break;
            }
            default: {
                Navigator.createLoyaltyPointRule().execute((Context) receiver);
                break;
            }
        }
    }
}
