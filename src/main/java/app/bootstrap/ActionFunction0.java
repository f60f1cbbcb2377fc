/*
 * Wraps one of nine UI targets in a single no-argument Kotlin callback, so one class can serve as
 * a dismiss, close, refresh, navigate or permission action. Each constructor fixes a pair of kind
 * code and target. invoke switches on the kind, casts the target back to the type that constructor
 * took, runs that target's action and returns Unit. Kind 0 has no case label and is handled after
 * the switch.
 */
package app.bootstrap;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.torlanix.MainActivity;
import com.torlanix.base.helper.PermissionRequestHelper;
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment;
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog;
import com.torlanix.brivanor.linebind.LineBindingResultPopup;
import com.torlanix.module.coupon.ui.list.CouponListController;
import com.torlanix.ui.AddShoppingCartButton;

import cms.view.CmsAdapter;

import gallery.ImagePreview;

import listitem.ItemViewHolder;

import navigation.ActivityFinisher;
import router.IntentRouter;

import popup.BottomPopup;

import app.resources.ErrorStringRes;

import kotlin.jvm.functions.Function0;

public final class ActionFunction0
        implements Function0 {

    /**
     * Selects the branch in invoke. Only the constructors set it, to a value from 0 through 8, and
     * it must match the runtime type of target or the cast in invoke throws ClassCastException.
     */
    public final int kind;
    /**
     * The object the action runs against, typed Object so that one field serves all nine
     * constructors.
     */
    public final Object target;

    /**
     * Kind codes are not in constructor order and only the number matters to the switch, so
     * changing a code here means changing its case label too.
     */
    public ActionFunction0(AddShoppingCartButton button) {
        this.kind = 8;
        this.target = button;
    }

    public ActionFunction0(CmsAdapter cmsAdapter) {
        this.kind = 1;
        this.target = cmsAdapter;
    }

    public ActionFunction0(LineBindingEntryDialogFragment dialog) {
        this.kind = 3;
        this.target = dialog;
    }

    public ActionFunction0(LineBindingPrivacyDialog dialog) {
        this.kind = 4;
        this.target = dialog;
    }

    public ActionFunction0(LineBindingResultPopup dialog) {
        this.kind = 2;
        this.target = dialog;
    }

    public ActionFunction0(MainActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public ActionFunction0(CouponListController controller) {
        this.kind = 6;
        this.target = controller;
    }

    public ActionFunction0(BottomPopup popup) {
        this.kind = 7;
        this.target = popup;
    }

    public ActionFunction0(ImagePreview preview) {
        this.kind = 5;
        this.target = preview;
    }

    /**
     * Every branch returns kotlin.Unit.INSTANCE as the Function0 result, so callers get a
     * completion with no value.
     */
    public Object invoke() {
        switch (this.kind) {
            case 8: {
                AddShoppingCartButton.AddShoppingCartListener listener = ((AddShoppingCartButton)this.target).listener;
                // The listener is optional; a button without one makes this kind a no-op.
                if (listener != null) {
                    listener.onDismiss();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                BottomPopup popup = (BottomPopup)this.target;
                popup.close();
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                CouponListController controller = (CouponListController)this.target;
                // Delegates reloading of the coupon list to the controller's listener.
                controller.listener.refresh();
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                ImagePreview preview = (ImagePreview)this.target;
                Context context = preview.getContext();
                // Builds an implicit VIEW intent whose URI comes from formatting the large-picture
                // scheme string into IntentRouter.SCHEME_FORMAT, with the image URL in a bundle
                // under the argument provider's key, then lets IntentRouter start it from the
                // preview's context.
                String imageUrl = preview.image.url;
                Resources resources = ActivityFinisher.INSTANCE.getResources();
                Bundle bundle = new Bundle();
                bundle.putString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl", imageUrl);
                String string2 = ActivityFinisher.INSTANCE.getResources().getString(ErrorStringRes.scheme_large_picture);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(String.format(IntentRouter.SCHEME_FORMAT, string2)));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.putExtras(bundle);
                new IntentRouter(intent).navigate(context);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                // Kinds 4, 3 and 2 differ only in the target's class; each target is a
                // DialogFragment and is dismissed the same way.
                DialogFragment dialogFragment = (LineBindingPrivacyDialog)this.target;
                dialogFragment.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                DialogFragment dialogFragment = (LineBindingEntryDialogFragment)this.target;
                dialogFragment.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                DialogFragment dialogFragment = (LineBindingResultPopup)this.target;
                dialogFragment.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                CmsAdapter cmsAdapter = (CmsAdapter)this.target;
                ItemViewHolder.Callback itemCallback = cmsAdapter.itemCallback;
                // Optional callback; a null one makes this kind a no-op.
                if (itemCallback != null) {
                    itemCallback.onItemAction();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // Kind 0 lands here: it requests the notification permission through the activity's
        // helper, and NotificationPermissionCallback records completion in the activity's
        // preferences.
        MainActivity activity = (MainActivity)this.target;
        activity.helper.request(activity, new NotificationPermissionCallback(activity), PermissionRequestHelper.NOTIFICATION);
        return kotlin.Unit.INSTANCE;
    }
}
