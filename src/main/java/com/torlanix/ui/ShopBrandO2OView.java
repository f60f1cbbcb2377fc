/*
 * Shows a member block with two custom link entries, a points label and a barcode button, and
 * routes each tap by the member's login state. The state comes from the login check and the VIP
 * flag, once at construction and again in onResume. bind supplies the host activity, link data and
 * point data that the click handlers read later. A tap made before the member can use a feature is
 * written to a private preferences file through PendingTargetStore, and a confirm-only dialog
 * sends the user to the VIP entrance or to membership setup. When the view resumes in a different
 * state than was recorded, the stored barcode or URL action is replayed once and the record is
 * cleared.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

import api.ApiReturnCode;

import app.navigation2.Navigator;

import config.AppConfig;

import member.MemberSession;

import router.AppRouter;

import censor.CensorChecker;

import routing.ShopNavigator;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import analytics.AnalyticsTracker;

import brand.BrandDialog;

import config.AppConfig.ValueHolder;

import membership.MemberManager;

import barcode.BarcodeDialog;

import m4.DensityUtils;

public class ShopBrandO2OView extends ConstraintLayout implements BrandDialog {

    /**
     * Uses the same preferences file name as the store in ShopBrandO2OViewPx, so a pending action
     * recorded by either view is visible to both.
     */
    public PendingTargetStore pendingTargetStore;

    /**
     * getMemberStatus derives these values, and name() is what gets stored as the status before
     * login, so renaming a constant changes how stored records compare.
     */
    public enum MemberStatus {
        NotLogin,
        Login,
        LocationVip
    }

    public TextView group1Text;
    public TextView group2Text;
    public TextView pointText;
    public ImageView barcodeImage;

    /**
     * Set only in bind and cast to FragmentActivity when the barcode dialog opens, so bind must
     * run before any barcode tap or replayed barcode action.
     */
    public Activity mActivity;

    public MemberSession memberSession;
    public MemberStatus memberStatus;
    /**
     * Point data from bind. A null value or a missing Data block falls back to generic point text,
     * and getSize also requires the API0001 return code before it sizes by digit count.
     */
    public OuterPoint outerPoint;

    public ShopBrandO2OView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout into this view itself, which must happen before the findViewById
        // calls below can find the child views.
        ViewGroup.inflate(getContext(), LayoutResources.layout_o2o_brand_family, this);

        group1Text = findViewById(IdRes2.brand_o2o_layout_group1_text);
        group2Text = findViewById(IdRes2.brand_o2o_layout_group2_image);
        pointText = findViewById(IdRes2.brand_o2o_layout_point_text);
        barcodeImage = findViewById(IdRes2.brand_o2o_layout_barcode_img);

        memberSession = new MemberSession(getContext());
        // The status is taken here and refreshed in onResume; bind does not recompute it.
        memberStatus = getMemberStatus();
        pendingTargetStore = new PendingTargetStore(getContext());
    }

    /**
     * A failed login check wins over the VIP flag, which is only consulted once the member is
     * logged in.
     */
    private MemberStatus getMemberStatus(){
        MemberStatus status;
        if (!CensorChecker.isLoggedIn()) {
            status = MemberStatus.NotLogin;
        } else if (memberSession.isVip()) {
            status = MemberStatus.LocationVip;
        } else {
            status = MemberStatus.Login;
        }
        return status;
    }

    /**
     * Returns the point text size in pixels: 11dp for any non-VIP state and 14dp for a VIP without
     * a valid point result. Otherwise it goes by digit count, e.g. 123456 has six digits and gives
     * 13dp, 12345 gives 14dp and 999 gives 15dp.
     */
    private int getSize() {
        if (memberStatus == MemberStatus.LocationVip) {
            if (isValidPoint(outerPoint)) {
                String s = String.valueOf(outerPoint.Data.Point);
                if (s.length() >= 6) {
                    return dpToPx(13f);
                } else if (s.length() >= 5) {
                    return dpToPx(14f);
                } else {
                    return dpToPx(15f);
                }
            } else {
                return dpToPx(14f);
            }
        } else {
            return dpToPx(11f);
        }
    }

    public final int dpToPx(float dp) {
        // Converts with the current display metrics, so the pixel result depends on screen
        // density.
        return DensityUtils.dpToPixels(dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Chooses the label by status. For a VIP, a point value whose decimal string is longer than
     * six characters, such as 1234567, shows the out-of-range text instead of the number.
     */
    public final void refreshPointText() {
        String pointText;

        switch (memberStatus) {
            case NotLogin:
                pointText = getContext().getString(StringRes2.shop_brand_o2o_point_register);
                break;
            case Login:
                pointText = getContext().getString(StringRes2.shop_brand_o2o_point_write_data);
                break;
            case LocationVip:
                if (outerPoint != null && outerPoint.Data != null) {
                    if (String.valueOf(outerPoint.Data.Point).length() > 6) {
                        pointText = getContext().getString(StringRes2.shop_brand_o2o_points_out_of_range);
                    } else {
                        pointText = getContext().getString(StringRes2.shop_brand_o2o_points, Integer.toString(outerPoint.Data.Point));
                    }
                } else {
                    pointText = getContext().getString(StringRes2.shop_brand_o2o_point);
                }
                break;
            default:
                pointText = getContext().getString(StringRes2.shop_brand_o2o_point);
        }
        this.pointText.setText(pointText);
        // getSize already returns pixels, so COMPLEX_UNIT_PX keeps the value from being converted
        // a second time.
        this.pointText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize());
        // Tapping the point text opens the barcode the same way the barcode image does.
        this.pointText.setOnClickListener(barcodeClickListener);
    }

    /**
     * Stores the activity and point data for later taps, wires both link entries to analytics and
     * onGroupClick, then refreshes the point text. Both link groups are read directly, so data and
     * its two groups must be non-null.
     */
    @Override
    public void bind(
            Activity activity,
            final CustomizeBrandData data,
            OuterPoint data1) {

        outerPoint = data1;
        mActivity = activity;
        group1Text.setText(data.VipMemberCustomLinkGroup01.DisplayText);
        // The tag holds the text that is later passed as the title into the login or setup dialog
        // message.
        group1Text.setTag(getResources().getString(StringRes2.o2o_point));
        group1Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEvent(
                        getResources().getString(StringRes2.ga_category_o2o_block),
                        getResources().getString(StringRes2.ga_action_o2o_custom),
                        getResources().getString(StringRes2.ga_label_o2o_group1)
                );
                AnalyticsTracker.getInstance().trackPageView(
                        getContext().getString(StringRes2.fa_app_brand_002),
                        null,
                        null,
                        getContext().getString(StringRes2.fa_home),
                        null,
                        data.VipMemberCustomLinkGroup01.Url
                );
                // memberStatus is read at tap time, so a status refreshed in onResume takes effect
                // without rebinding.
                onGroupClick(ShopBrandO2OView.this, memberStatus, data.VipMemberCustomLinkGroup01.Url, group1Text.getTag().toString());
            }
        });

        group2Text.setText(data.VipMemberCustomLinkGroup02.DisplayText);
        group2Text.setTag(getResources().getString(StringRes2.o2o_preorder));
        group2Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEvent(
                        getResources().getString(StringRes2.ga_category_o2o_block),
                        getResources().getString(StringRes2.ga_action_o2o_custom),
                        getResources().getString(StringRes2.ga_label_o2o_group2)
                );
                AnalyticsTracker.getInstance().trackPageView(
                        getContext().getString(StringRes2.fa_app_brand_003),
                        null,
                        null,
                        getContext().getString(StringRes2.fa_home),
                        null,
                        data.VipMemberCustomLinkGroup02.Url
                );
                onGroupClick(ShopBrandO2OView.this, memberStatus, data.VipMemberCustomLinkGroup02.Url, group2Text.getTag().toString());
            }
        });

        refreshPointText();
        barcodeImage.setOnClickListener(barcodeClickListener);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Opens the barcode when the session holds both an access token and a member id. Otherwise
     * NotLogin and Login record the barcode as pending before their dialog appears, so onResume
     * can replay it after the user returns; a LocationVip without credentials only sends the
     * analytics events.
     */
    public View.OnClickListener barcodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //GA
            AnalyticsTracker.getInstance().trackEvent(
                    getResources().getString(StringRes2.ga_category_o2o_block),
                    getResources().getString(StringRes2.ga_action_o2o_barcode),
                    getResources().getString(StringRes2.ga_label_o2o_show_barcode)
            );
            AnalyticsTracker.getInstance().trackPageView(
                    getContext().getString(StringRes2.fa_app_brand_001),
                    null,
                    null,
                    getContext().getString(StringRes2.fa_home),
                    null,
                    null
            );
            if (hasCredentials()) {
                new BarcodeDialog().show((FragmentActivity) mActivity);
            } else {
                if (memberStatus == MemberStatus.NotLogin) {
                    pendingTargetStore.savePendingTarget(memberStatus, PendingTargetStore.PENDING_TARGET_BARCODE);
                    showNotLoginDialog(getResources().getString(StringRes2.shop_brand_o2o_not_login_msg_point));
                } else if (memberStatus == MemberStatus.Login){
                    pendingTargetStore.savePendingTarget(memberStatus, PendingTargetStore.PENDING_TARGET_BARCODE);
                    showNotSettingDialog(getResources().getString(StringRes2.shop_brand_o2o_not_setting_msg_point));
                }
            }
        }
    };

    /**
     * Both values must be non-empty; a null or empty string from the session counts as missing.
     */
    public final boolean hasCredentials() {
        return !TextUtils.isEmpty(memberSession.getAccessToken())
                && !TextUtils.isEmpty(memberSession.getMemberId());
    }

    /**
     * Static, but works entirely through the passed view. NotLogin and Login record the URL and
     * get their matching dialog, and only LocationVip opens the page directly.
     */
    public static void onGroupClick(ShopBrandO2OView view, MemberStatus status, String url, String title) {
        switch (status) {
            case NotLogin:
                view.pendingTargetStore.savePendingUrlTarget(PendingTargetStore.PENDING_TARGET_URL, status, url);
                view.showNotLoginDialog(view.getResources().getString(StringRes2.shop_brand_o2o_not_login_msg_group, title));
                break;
            case Login:
                view.pendingTargetStore.savePendingUrlTarget(PendingTargetStore.PENDING_TARGET_URL, status, url);
                view.showNotSettingDialog(view.getResources().getString(StringRes2.shop_brand_o2o_not_setting_msg_group, title));
                break;
            case LocationVip:
                view.openWebPage(url);
                break;
        }
    }

    public final void openWebPage(String url) {
        MemberManager.checkLogin();
        // the family app type has its own web view
        if ("family".equals(((ValueHolder) AppConfig.appType).getValue())) {
            Navigator.openFamilyWebView(getContext(), url);
        } else {
            Navigator.openWebViewWithControls(getContext(), url, false);
        }
    }

    /**
     * Recomputes the status and the label first, then checks for a recorded action. If the stored
     * status name equals the current status, nothing changed, so the record is dropped without
     * acting.
     */
    @Override
    public void onResume() {

        memberStatus = getMemberStatus();
        refreshPointText();

        // resume the action that was tapped before logging in, if the member status has changed since
        if (!pendingTargetStore.preferences.getString(PendingTargetStore.PENDING_TARGET, "").equals("")){
            if (pendingTargetStore.preferences.getString(PendingTargetStore.PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN, "").equals(memberStatus.name())) {
                pendingTargetStore.clearPending();
                return;
            }

            // Both values are read before clearPending blanks them, and the record is cleared
            // before acting so it replays at most once.
            String pendingTarget = pendingTargetStore.preferences.getString(PendingTargetStore.PENDING_TARGET, "");
            String targetUrlValue = pendingTargetStore.preferences.getString(PendingTargetStore.TARGET_URL_VALUE, "");
            pendingTargetStore.clearPending();

            switch (memberStatus) {
                case NotLogin:
                    break;
                case Login:
                    break;
                case LocationVip:
                    // A replayed barcode still needs stored credentials; without them the record
                    // is already gone and nothing opens.
                    if (pendingTarget.equals(PendingTargetStore.PENDING_TARGET_BARCODE) && hasCredentials()) {
                        new BarcodeDialog().show((FragmentActivity) mActivity);
                    } else if (pendingTarget.equals(PendingTargetStore.PENDING_TARGET_URL)) {
                        openWebPage(targetUrlValue);
                    }
                    break;
            }
        }
    }

    /**
     * Not cancelable and with only a positive button, so the dialog closes only through OK, which
     * goes to the VIP entrance.
     */
    public final void showNotLoginDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(StringRes2.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToVipEntrance();
            }
        });
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Same shape as showNotLoginDialog, but OK leads to membership setup.
     */
    public final void showNotSettingDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(StringRes2.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToMembershipSetting();
            }
        });
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * A point result counts as valid only when it exists and its return code maps to API0001.
     */
    private boolean isValidPoint(OuterPoint outerPoint) {
        return null != outerPoint &&
                ApiReturnCode.from(outerPoint.ReturnCode) == ApiReturnCode.API0001;
    }

    private void goToVipEntrance(){
        AppRouter.getNavigator().navigate(getContext(), null);
    }
    private void goToMembershipSetting(){
        ShopNavigator.create(AppRouter.INSTANCE).navigate(getContext(), null);

    }

    // Remembers what was tapped before logging in, so it can be resumed afterwards.
    public static class PendingTargetStore {

        /**
         * Opened in private mode under a fixed file name, so every PendingTargetStore in the
         * process shares the same record.
         */
        public SharedPreferences preferences;
        /**
         * These keys are private, and ShopBrandO2OViewPx writes the same strings as literals, so a
         * key change here must be mirrored there.
         */
        private static final String PENDING_TARGET = "pending.target";
        private static final String PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN = "pending.target.member.status.before.login";
        private static final String TARGET_URL_VALUE = "target.url.value";
        /**
         * Possible PENDING_TARGET values. An empty string means no pending action, which is what
         * onResume tests.
         */
        private static final String PENDING_TARGET_BARCODE = "target.barcode";
        private static final String PENDING_TARGET_URL = "target.url";

        public PendingTargetStore(Context context) {
            preferences = context.getSharedPreferences("com.torlanix.brand.o2o.view.target", Context.MODE_PRIVATE);
        }

        /**
         * Records only the status name and the target; an earlier TARGET_URL_VALUE stays until
         * clearPending.
         */
        public void savePendingTarget(MemberStatus memberStatus, String pendingTarget) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN, memberStatus.name());
            editor.putString(PENDING_TARGET, pendingTarget);
            // apply updates the in-memory values at once and writes the file in the background, so
            // onResume sees the new record.
            editor.apply();
        }

        public void savePendingUrlTarget(String pendingTarget, MemberStatus memberStatus, String targetUrlValue){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN, memberStatus.name());
            editor.putString(PENDING_TARGET, pendingTarget);
            editor.putString(TARGET_URL_VALUE, targetUrlValue);
            editor.apply();
        }

        /**
         * Blanks all three keys instead of removing them; readers treat an empty string as absent.
         */
        public void clearPending() {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PENDING_TARGET, "");
            editor.putString(TARGET_URL_VALUE, "");
            editor.putString(PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN, "");
            editor.apply();
        }
    }
}
