/*
 * Shows an error dialog with a single OK button when this redirect is handled. Tapping OK builds a
 * route to the web activity carrying MyTradesOrder arguments, passes it through
 * RouteMetaUtils.configure, and then navigates with the same activity. The activity is not
 * finished here, so it stays under the new screen.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.router.args.MyTradesOrderArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.web.WebRedirectHandler;

import routing.RouteFacade;

import pc.R;

import router.AppRouter;

import r3.RouteMetaUtils;

import app.bootstrap.StringRes;

import ui.dialog.DialogUtils;

public class MolpayFailRedirectHandler implements WebRedirectHandler {

    @Override
    public void handle(FragmentActivity activity,
                       Fragment fragment,
                       WebView webView,
                       @NonNull String s) throws Exception {
        // Only the activity is used, for the two strings and for navigation. The fragment, the web
        // view and the redirect string s are ignored.
        DialogUtils.showDialog(activity, null,
                activity.getString(R.string.molpay_fail_error_message),
                activity.getString(StringRes.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The route is built inside the click listener, so nothing navigates until
                        // the user dismisses the dialog with OK.
                        RouteMeta routeMeta = RouteFacade.buildRoute(AppRouter.webActivity,
                                new WebActivityArgs(
                                        "com.torlanix.base.router.args.MyTradesOrder",
                                        new MyTradesOrderArgs().toBundle()
                                )
                        );
                        // configure is called before navigate, so whatever it sets on routeMeta is
                        // already in place when navigation starts.
                        RouteMetaUtils.configure(routeMeta);
                        routeMeta.navigate(activity, null);
                    }
                }, null, null, null
        );
    }
}
