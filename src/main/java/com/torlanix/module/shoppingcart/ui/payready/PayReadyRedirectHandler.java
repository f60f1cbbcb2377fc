/*
 * Handles the pay-ready redirect without asking the user. It builds a web-activity route with
 * MyTradesOrder arguments and navigates with no dialog and no RouteMetaUtils step, then finishes
 * the calling activity.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.router.args.MyTradesOrderArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.web.WebRedirectHandler;

import routing.RouteFacade;

import router.AppRouter;

/**
 * Opens the order list after the pay-ready redirect and closes the current activity.
 */
public class PayReadyRedirectHandler implements WebRedirectHandler {

    @Override
    public void handle(FragmentActivity activity,
                       Fragment fragment,
                       WebView webView,
                       @NonNull String redirectUrl) throws Exception {
        // redirectUrl, the fragment and the web view are never read. The target is the same for
        // every redirect.
        RouteFacade.buildRoute(AppRouter.webActivity, new WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                new MyTradesOrderArgs().toBundle()
        )).navigate(activity, null);
        // finish is called after navigate, so the new screen is started from an activity that is
        // still alive before it closes.
        activity.finish();
    }
}
