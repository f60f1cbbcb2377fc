package app.bootstrap;

import android.content.DialogInterface;

import main.AppLinkHelper;

/** OK on the shop-closed notice: the app closes, as the shop cannot be used. */
public class ShopClosedClickListener implements DialogInterface.OnClickListener {

    public final AppLinkHelper helper;

    public ShopClosedClickListener(AppLinkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.helper.getActivity().finishAffinity();
    }
}
