/*
 * Hosts the tabbed notification screen, and each lifecycle step prepares one part of it. onAttach
 * builds a custom action bar, including an optional mark-all-read button. onCreate picks the
 * starting message type from the arguments, clears the stored new-message flag and creates the
 * presenter. onCreateView finds the tab strip, pager and progress bar. On each resume with no tabs
 * yet, the shop introduction and frontend list requests are combined and handed to
 * NotifyDataObserver. The helpers receive this fragment and work through its public fields.
 */
package com.torlanix.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.retrofit.TorlaNixApiClient;

import config.DependencyProvider;
import config.AppConfig;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import theme.ActionBarStyle;
import theme.ColorUtils;
import theme.ThemeManager;

import rd.ClickListener;

import app.bootstrap.StringRes;
import app.bootstrap.IdRes;
import app.bootstrap.LayoutResources;

import v3.RelatedCategoryItem;

import config.AppConfig.ValueHolder;

import theme.ColorRes;

import v1.NotifyPresenter;

import rx.RxHelper;

import notify.tab.TabPagerAdapter;
import notify.tab.NotifyDataObserver;

public class NotifyTabFragment extends RetrofitActionBarFragment {

    public static final int DEFAULT_FLAG = 0;

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter tabAdapter;
    public ProgressBar progressBar;
    public NotifyPresenter notifyPresenter;

    /**
     * Stays NormalMessage unless the arguments carry a tab name.
     */
    public NotifyType messageType = NotifyType.NormalMessage;

    @Override
    public ActionBarStyle getActionBarStyle() {
        return ActionBarStyle.LevelZero;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The view is inflated without a parent, so its root layout params are not applied until
        // NotifyActionBarHelper places it.
        View actionBarView = LayoutInflater.from(getContext()).inflate(LayoutResources.actionbar_notifytab_fragment, null);
        TextView actionBarTitle = (TextView) actionBarView.findViewById(IdRes.actionbar_title);
        actionBarView.findViewById(IdRes.device_info_view).setOnLongClickListener(
                new androidx.core.view.VersionInfoLongClickListener(this));
        TextView markAllReadView = (TextView) actionBarView.findViewById(IdRes.mark_all_read_view);

        ThemeManager themeManager = ThemeManager.getInstance();
        int primaryColor = ColorUtils.getPrimaryColor();
        actionBarTitle.setTextColor(themeManager.getColor(primaryColor, ColorRes.default_sub_theme_color));

        // Both conditions must hold. The config value must be a ValueHolder holding a non-null
        // Boolean, or the cast and unboxing throw. The preference counts as false when it has
        // never been stored.
        if ((Boolean) ((ValueHolder) AppConfig.markAllReadEnabled).getValue() &&
                DependencyProvider.getInstance().preferences.getBoolean("com.torlanix.cms.preference.poayPayBuyToggle", false)) {

            markAllReadView.setVisibility(View.VISIBLE);
            markAllReadView.setTextColor(ThemeManager.getInstance().getColor(ColorUtils.getPrimaryColor(),
                    ColorRes.default_sub_theme_color
            ));
            markAllReadView.setOnClickListener(new ClickListener(this));
        } else {
            markAllReadView.setVisibility(View.GONE);
        }

        // The inflated action bar is handed to NotifyActionBarHelper only when isAdded() is true;
        // otherwise it is discarded.
        if (isAdded()) {
            NotifyActionBarHelper.setupActionBar(actionBarView, AppConfig.INSTANCE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. The tab name is matched against
        // NotifyType.values() by RelatedCategoryItem.fromName.
        if (getArguments().containsKey("com.torlanix.notifytab.tab")) {
            messageType = RelatedCategoryItem.fromName(
                    getArguments().getString("com.torlanix.notifytab.tab"),
                    NotifyType.values());
        }

        //Reset the notifyMessage icon if there is new notifyMessage
        SharedPreferences preferenceManager = getActivity().getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE);
        // Runs on every onCreate, including re-creation, so opening this screen always clears the
        // flag in the "com.torlanix.notify.message" preferences.
        preferenceManager.edit().putBoolean("com.torlanix.notifymessage.has.new.notify.message", false).apply();

        notifyPresenter = new NotifyPresenter(getActivity());

        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the view.
        View view = inflater.inflate(LayoutResources.notify_list, container, false);

        tabLayout = (SlidingTabLayout) view.findViewById(IdRes.notify_tabs);
        // Both ids are set before any tab exists, so every tab created later uses the dot layout
        // and puts its label in the badge text view.
        tabLayout.tabViewLayoutId = LayoutResources.dotview;
        tabLayout.tabViewTextViewId = IdRes.sidebar_card_badge_textview;
        viewPager = (ViewPager) view.findViewById(IdRes.notify_viewpager);

        progressBar = (ProgressBar) view.findViewById(IdRes.notify_progressbar);
        return view;
    }

    /**
     * Compares case-insensitively against the AllAct and ShopAct names of
     * app.notifytype.NotifyType, which is a different enum from the NotifyType used for
     * messageType. For example, "shopact" returns true, and a null argument throws
     * NullPointerException.
     */
    public final boolean isAllOrShopAct(String param1String) {
        return (param1String.equalsIgnoreCase(app.notifytype.NotifyType.AllAct.toString()) || param1String
                .equalsIgnoreCase(app.notifytype.NotifyType.ShopAct.toString()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty tab strip means the data has not loaded yet. A later resume, once tabs exist,
        // skips the request.
        if (tabLayout.getTabCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);

            // combineLatest emits only after both requests have produced a value, and
            // NotifyTabDataCombiner merges the two results. The frontend list is requested with
            // arguments 0 and 30. The cast requires NotifyDataObserver to be a Disposable, and the
            // subscription is registered through addDisposable. The progress bar is made visible
            // above, but it is not hidden here.
            addDisposable((Disposable) Flowable.combineLatest(
                    RxHelper.applySchedulers(TorlaNixApiClient.INSTANCE.shopService.getShopIntroduction(AppConfig.INSTANCE.getShopId())),
                    RxHelper.applySchedulers(TorlaNixApiClient.INSTANCE.frontendService.getFrontendList(AppConfig.INSTANCE.getShopId(), 0, 30)),
                    new NotifyTabDataCombiner(this)
            ).subscribeWith(new NotifyDataObserver(this)));

        }

        // Runs on every resume, whether or not a request was started.
        ActionBarStyle.elevate(tabLayout, ActionBarStyle.LevelOne);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen name is sent on each onStart, so it is sent again whenever the fragment
        // becomes visible.
        sendGaScreenName(getString(StringRes.ga_screen_name_msg_notify));
    }
}
