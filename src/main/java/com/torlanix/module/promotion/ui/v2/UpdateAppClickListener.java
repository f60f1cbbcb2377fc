/*
 * Opens the app-store listing for this build, deriving the package name from the configured shop
 * id.
 */
package com.torlanix.module.promotion.ui.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import config.AppConfig;

public class UpdateAppClickListener implements DialogInterface.OnClickListener {
    public final PromoteActivity activity;

    public UpdateAppClickListener(PromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = activity;
        int mAppSettingsId = AppConfig.INSTANCE.getShopId();
        // Shop id 0 maps to the mall package. Any other id is zero-padded to six digits, so 1234
        // gives com.torlanix.shop.s001234, and Locale.ROOT keeps those digits ASCII under any
        // device locale.
        boolean isNyMall = mAppSettingsId == 0;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String packageName = isNyMall ? "com.torlanix.mall"
                : String.format(Locale.ROOT, "com.torlanix.shop.s%06d", mAppSettingsId);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // CLEAR_TASK only works together with NEW_TASK; it clears any existing task the store
        // activity would join before that activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
