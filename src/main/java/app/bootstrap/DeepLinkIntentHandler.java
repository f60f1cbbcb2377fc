/*
 * Turns an incoming Intent into a NotifyMessage or URL and passes it to the registered deep-link
 * resolver, which yields an ActionCommand to run against the activity. handleIntent tries three
 * sources in order: a URI scheme when the intent is not flagged as coming from FDL, then an
 * FDL-flagged intent's data string, then a notification message parcelled in the extras. A handled
 * source logs to UserTracker and returns true, and an intent with none of these returns false.
 * DeepLinkRegistry.handler is static shared state, read at each call.
 */
package app.bootstrap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.NotifyMessage;

import navigation.ActionCommand;

import el.DeepLinkResolverImpl;

import app.navigation2.Navigator;

import payment.PaymentCallbackType;

import z2.DeepLinkHandler;
import deeplink.DeepLinkRegistry;

import monitoring.UserTracker;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DeepLinkIntentHandler {

    /**
     * Context for string lookups, action execution and the web-view fallback in handleIntent.
     */
    public FragmentActivity activity;

    public DeepLinkIntentHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Resolves msg to an action and runs it on the given activity. A null handler or a null action
     * returns quietly. The handler must be a DeepLinkResolverImpl, or the cast throws.
     */
    public final void handleNotifyMessage(
            DeepLinkHandler deepLinkHandler,
            NotifyMessage msg,
            FragmentActivity activity) {
        if (deepLinkHandler == null) {
            return;
        }
        ActionCommand action = ((DeepLinkResolverImpl) deepLinkHandler).resolveMessage(msg);
        if (action == null) {
            // nothing to launch
            return;
        }
        if (action.requiresFocus() && activity.hasWindowFocus()) {
            action.execute(activity);
        } else {
            action.execute(activity);
        }
    }

    @Deprecated
    public boolean handleIntent(Intent intent) {
        String scheme = intent.getScheme();
        Bundle data = intent.getExtras();
        // The FDL flag counts only when extras exist, and a missing key reads as false.
        boolean fromFDL = data != null && intent.getExtras().getBoolean("com.torlanix.welcomepageactivity.from.fdl");
        // A scheme is used only when the FDL flag is off; an FDL intent that also has a scheme
        // goes to the second branch.
        if (scheme != null && !fromFDL) {
            Uri uri = intent.getData();
            NotifyMessage msg = new NotifyMessage();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                final List<String> pathSegments = uri.getPathSegments();
                // For web links the target type is the third path segment and the custom field is
                // the fourth. For example, a path of a/b/product/123 gives TargetType product and
                // CustomField1 123. Shorter paths leave the fields unset.
                if (pathSegments.size() > 2) {
                    msg.TargetType = pathSegments.get(2);
                    if (pathSegments.size() > 3) {
                        msg.CustomField1 = pathSegments.get(3);
                    }
                }
            } else if (activity.getString(StringRes2.ref_scheme).equals(scheme)) {
                // For the app's own scheme the host becomes the target type, and all path
                // segments, joined by the list's toString with the brackets stripped, become the
                // custom field. For example, host coupon with path x/y gives TargetType coupon and
                // CustomField1 "x, y".
                String dataString = uri.getPathSegments().toString();
                dataString = dataString.replace("[", "")
                        .replace("]", "");
                List<String> segments = new ArrayList<>();
                segments.add(uri.getHost()); //TargetType
                segments.add(dataString);
                if (segments.size() > 0) {
                    // The assignment inside the call both sets TargetType and feeds it to
                    // PaymentCallbackType.from.
                    PaymentCallbackType callbackType = PaymentCallbackType.from(msg.TargetType = segments.get(0));
                    boolean isSpecialPartner = callbackType == PaymentCallbackType.LinePayCancel
                            || callbackType == PaymentCallbackType.LinePayConfirm
                            || callbackType == PaymentCallbackType.PXPayConfirm
                            || callbackType == PaymentCallbackType.PXPayCancel
                            || callbackType == PaymentCallbackType.PayChannelReturn;
                    // For the five payment return types the custom field comes from the url query
                    // parameter instead of the path.
                    if (isSpecialPartner) {
                        msg.CustomField1 = uri.getQueryParameter("url");
                    } else if (segments.size() > 1) {
                        msg.CustomField1 = segments.get(1);
                    }
                }
            } else if (activity.getString(StringRes2.face_book_ref_scheme).equals(scheme)) {
                // Same host and path split as the app scheme, without the payment special case.
                String dataString = uri.getPathSegments().toString();
                dataString = dataString.replace("[", "")
                        .replace("]", "");
                List<String> segments = new ArrayList<>();
                segments.add(uri.getHost()); //TargetType
                segments.add(dataString);
                if (segments.size() > 0) {
                    msg.TargetType = segments.get(0);
                    if (segments.size() > 1) {
                        msg.CustomField1 = segments.get(1);
                    }
                }
            } else if (scheme.contains(".scheme.module")) {
                String dataString = uri.getPathSegments()
                        .toString();
                dataString = dataString
                        .replace("[", "")
                        .replace("]", "");
                List<String> segments = new ArrayList<>();
                segments.add(uri.getHost()); //TargetType
                segments.add(dataString);
                if (segments.size() > 0) {
                    msg.TargetType = segments.get(0);
                    if (segments.size() > 1) {
                        msg.CustomField1 = segments.get(1);
                    }
                }
            }
            // Also runs when no scheme branch matched, in which case msg carries no target fields.
            handleNotifyMessage(DeepLinkRegistry.handler, msg, this.activity);
            UserTracker.getInstance().log("IntentTargetHelper.handleTarget() called from DeepLink, intent.dataString: " + intent.getDataString());

            return true;
        } else if (fromFDL) {
            final String dataString = intent.getDataString();
            DeepLinkHandler deepLinkHandler = DeepLinkRegistry.handler;
            if (deepLinkHandler != null) {
                // FDL links are resolved as a whole URL. When the resolver has no action, the URL
                // opens in a web view; with no registered handler, nothing opens but true is still
                // returned.
                ActionCommand action = ((DeepLinkResolverImpl) deepLinkHandler).resolveUrl(dataString);
                if (action != null) {
                    action.execute(activity);
                } else {
                    Navigator.openWebViewWithControls(activity, dataString, false);
                }
            }
            UserTracker.getInstance().log("IntentTargetHelper.handleTarget() called from FDL, intent.dataString: " + intent.getDataString());
            return true;
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return false;
            }

            // Notification launches carry a parcelled NotifyMessage under this key; extras without
            // it fall through to return false.
            if (bundle.containsKey("com.torlanix.gcm.notify.message")) {
                NotifyMessage msg = (NotifyMessage) bundle.getParcelable("com.torlanix.gcm.notify.message");

                handleNotifyMessage(DeepLinkRegistry.handler, msg, this.activity);
                String trackerInfo = "IntentTargetHelper.handleTarget() called from GCM, msg.TargetTypeCode: " + msg.TargetTypeCode;
                UserTracker.getInstance().log(trackerInfo);

                return true;
            }
        }
        return false;
    }

}
