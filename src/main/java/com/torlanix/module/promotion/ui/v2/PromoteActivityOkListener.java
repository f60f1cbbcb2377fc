/*
 * Dialog button listener that sends the user to the home screen through Navigator, whichever
 * button it is attached to.
 */
package com.torlanix.module.promotion.ui.v2;

import android.content.DialogInterface;

import app.navigation2.Navigator;

public class PromoteActivityOkListener implements DialogInterface.OnClickListener {
    public final PromoteActivity activity;

    public PromoteActivityOkListener(PromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Navigator.openHome(activity);
    }
}
