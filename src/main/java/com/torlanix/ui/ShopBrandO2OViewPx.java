/*
 * A variant of the member block that only ever computes NotLogin or LocationVip, and sends a
 * member who is not logged in straight to AppRouter's navigator instead of showing a dialog. The
 * second entry is an image that launches the app for AppChannel.PXPay or offers to download it,
 * while group 1 links open in a web fragment through ActivityRouter. Pending barcode or URL
 * actions go to the same preferences file as ShopBrandO2OView, written with literal keys, and
 * onResume replays them once when the status has changed. bind must run before any tap, since it
 * supplies the activity and the link data.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ui.StartIntentClickListener;
import com.torlanix.base.router.args.PxWebFragmentArgs;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;
import com.torlanix.ui.ShopBrandO2OView.MemberStatus;
import com.torlanix.ui.ShopBrandO2OView.PendingTargetStore;

import config.AppConfig;

import channel.AppChannel;

import theme.ThemeManager;

import member.MemberSession;

import router.AppRouter;

import censor.CensorChecker;

import s3.ActivityRouter;

import dialog.DialogFactory;

import style.DialogStyle;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import install.AppInstallChecker;

import analytics.AnalyticsTracker;

import brand.BrandDialog;

import barcode.BarcodeDialog;

public class ShopBrandO2OViewPx extends ConstraintLayout implements BrandDialog {

    public PendingTargetStore pendingTargetStore;

    public TextView group1Text;
    public ImageView group2Image;
    public TextView pointText;
    public ImageView barcodeImage;
    public Activity mActivity;
    public MemberSession memberSession;
    public MemberStatus memberStatus;
    public OuterPoint outerPoint;

    public ShopBrandO2OViewPx(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.inflate(getContext(), LayoutResources.layout_o2o_brand_px, this);
        // The background takes the theme's primary color once, at construction.
        setBackgroundColor(ThemeManager.getInstance().getPrimaryColor());
        group1Text = findViewById(IdRes2.brand_o2o_layout_group1_text);
        group2Image = findViewById(IdRes2.brand_o2o_layout_group2_image);
        pointText = findViewById(IdRes2.brand_o2o_layout_point_text);
        barcodeImage = findViewById(IdRes2.brand_o2o_layout_barcode_img);

        memberSession = new MemberSession(getContext());
        memberStatus = getMemberStatus();
        pendingTargetStore = new PendingTargetStore(getContext());
    }

    /**
     * Any logged-in member is treated as LocationVip and no VIP check is made, so Login is never
     * produced here.
     */
    private MemberStatus getMemberStatus(){
        MemberStatus status;
        if (!CensorChecker.isLoggedIn()) {
            status = MemberStatus.NotLogin;
        } else {
            status = MemberStatus.LocationVip;
        }
        return status;
    }

    /**
     * Unlike ShopBrandO2OView, no text size is applied. A VIP value longer than six digits, e.g.
     * 1234567, shows the out-of-range text, and missing point data falls back to the barcode
     * prompt.
     */
    public final void refreshPointText() {
        String pointText;

        switch (memberStatus) {
            case NotLogin:
                pointText = getContext().getString(StringRes2.shop_brand_o2o_point_join_now);
                break;
            case Login:
                pointText = getContext().getString(StringRes2.shop_brand_o2o_point_barcode);
                break;
            case LocationVip:
                if (outerPoint != null && outerPoint.Data != null) {
                    if (String.valueOf(outerPoint.Data.Point).length() > 6) {
                        pointText = getContext().getString(StringRes2.shop_brand_o2o_points_out_of_range);
                    } else {
                        pointText = getContext().getString(StringRes2.shop_brand_o2o_points, Integer.toString(outerPoint.Data.Point));
                    }
                } else {
                    pointText = getContext().getString(StringRes2.shop_brand_o2o_point_barcode);
                }
                break;
            default:
                pointText = getContext().getString(StringRes2.shop_brand_o2o_point_barcode);
        }
        this.pointText.setText(pointText);
        this.pointText.setOnClickListener(barcodeClickListener);
    }

    @Override
    public void bind(
            Activity activity,
            final CustomizeBrandData data,
            OuterPoint data1) {

        outerPoint = data1;
        mActivity = activity;

        group1Text.setText(data.VipMemberCustomLinkGroup01.DisplayText);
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
                onGroupClick(memberStatus, data.VipMemberCustomLinkGroup01.Url, group1Text.getTag().toString());
            }
        });

        // Group 2 bypasses onGroupClick and the pending record, so it acts the same for every
        // member status.
        group2Image.setOnClickListener(new OnClickListener() {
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
                        null
                );

                // Package name, version code, class name and app name all come from the channel
                // info for AppChannel.PXPay.
                AppConfig appConfig = AppConfig.AppSettingsInstance;
                AppChannel appChannel = AppChannel.PXPay;
                String pkgName = appConfig.getChannelInfo(appChannel).getPackageName();
                int appVersionCode = appConfig.getChannelInfo(appChannel).getVersionCode();

                // open the payment app if installed, otherwise offer to download it
                if (AppInstallChecker.isInstalled(getContext(), pkgName, appVersionCode)) {

                    // An explicit component targets that app's activity directly, and
                    // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
                    ComponentName CN = new ComponentName(pkgName, appConfig.getChannelInfo(appChannel).getClassName());

                    Intent intent = new Intent()
                            .setComponent(CN)
                            .setAction(Intent.ACTION_VIEW)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);

                } else {
                    // The app-store details intent is built from the same package name, wrapped in
                    // a listener, and passed to DialogFactory together with the download label.
                    StartIntentClickListener listener = new StartIntentClickListener(ShopBrandO2OViewPx.this,
                            new Intent()
                                    .setAction(Intent.ACTION_VIEW)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .setData(Uri.parse("market://details?id=" + pkgName)));
                    DialogFactory.create(getContext(),
                            null,
                            String.format(getContext().getString(StringRes2.shop_brand_o2o_app_not_install_message), appConfig.getChannelInfo(appChannel).getAppName()),
                            listener,
                            getContext().getString(StringRes2.shop_brand_o2o_app_not_install_download),
                            DialogStyle.DEFAULT).show();
                }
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
     * Opens the barcode when credentials are present. Without them, only a NotLogin member gets a
     * recorded barcode target and is sent to AppRouter's navigator; any other status just sends
     * the analytics events.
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
                    // These literal keys and values match PendingTargetStore's private constants,
                    // so onResume and clearPending act on what is written here.
                    SharedPreferences.Editor editor = pendingTargetStore.preferences.edit();
                    editor.putString("pending.target.member.status.before.login", memberStatus.name());
                    editor.putString("pending.target", "target.barcode");
                    editor.apply();
                    AppRouter.getNavigator().navigate(getContext(), null);
                }
            }
        }
    };

    public final boolean hasCredentials() {
        return !TextUtils.isEmpty(memberSession.getAccessToken())
                && !TextUtils.isEmpty(memberSession.getMemberId());
    }

    /**
     * Only NotLogin and LocationVip have branches; a Login status falls through the switch and the
     * tap does nothing beyond the analytics.
     */
    private void onGroupClick(MemberStatus status, String url, String title) {
        switch (status) {
            case NotLogin:
                // Records the status, the URL target and the URL before navigating, so onResume
                // can open the page once the member comes back logged in.
                SharedPreferences.Editor editor = pendingTargetStore.preferences.edit();
                editor.putString("pending.target.member.status.before.login", status.name());
                editor.putString("pending.target", "target.url");
                editor.putString("target.url.value", url);
                editor.apply();
                AppRouter.getNavigator().navigate(getContext(), null);
                break;
            case LocationVip:
                openPxWeb(url);
                break;
        }
    }

    /**
     * Wraps the URL in PxWebFragmentArgs and routes by the fragment's class-name string, so
     * renaming that class breaks the route.
     */
    public final void openPxWeb(String url) {
        PxWebFragmentArgs args = new PxWebFragmentArgs(url);
        ActivityRouter.create("com.torlanix.base.router.args.PxWebWithControlFragment", args.toBundle())
                .navigate(getContext(), null);
    }

    /**
     * Same replay rule as ShopBrandO2OView. A recorded status equal to the current one drops the
     * record. Otherwise the values are read and cleared, and for LocationVip the action is
     * replayed through openPxWeb or the barcode dialog.
     */
    @Override
    public void onResume() {
        memberStatus = getMemberStatus();

        refreshPointText();

        // resume the action that was tapped before logging in, if the member status has changed since
        if (!pendingTargetStore.preferences.getString("pending.target", "").equals("")){
            if (pendingTargetStore.preferences.getString("pending.target.member.status.before.login", "").equals(memberStatus.name())) {
                pendingTargetStore.clearPending();
                return;
            }

            // Read before clearPending blanks them.
            String pendingTarget = pendingTargetStore.preferences.getString("pending.target", "");
            String targetUrlValue = pendingTargetStore.preferences.getString("target.url.value", "");
            pendingTargetStore.clearPending();

            switch (memberStatus) {
                case NotLogin:
                    break;
                case Login:
                    break;
                case LocationVip:
                    if (pendingTarget.equals("target.barcode") && hasCredentials()) {
                        new BarcodeDialog().show((FragmentActivity) mActivity);
                    } else if (pendingTarget.equals("target.url")) {
                        openPxWeb(targetUrlValue);
                    }
                    break;
            }
        }
    }
}
