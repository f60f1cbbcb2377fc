/*
 * Drives a loyalty-points screen. setupViews finds child views in rootView, themes the coupon and
 * swap controls, and wires their clicks. The show methods then fill in the earliest-expiring
 * points and date, the empty state, or a load-error dialog whose retry calls back into the
 * presenter. The listener and both refresh layouts are not assigned in this class; showLoadError
 * and stopRefreshing check them for null first.
 */
package jaltadex;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.brivanor.v2.loyaltypoint.JaltaDexFragment;
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType;

import java.math.BigDecimal;
import java.util.List;

import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;
import app.invitecode.ViewClickAction;
import config.AppConfig;
import datasource.PointDataSource;
import date.DateFormatter;
import dialog.DialogHelper;
import numberformat.PointFormatter;
import com.torlanix.nineyirouter.NyRouter;
import theme.DrawableFactory;
import theme.ThemeManager;

/**
 * 紅利點數 View
 */

public class LoyaltyPointView implements AlertDialogCallbacks {
    /**
     * Declares no methods; PointTransactionAdapter passes it on to each transaction row holder.
     */
    public interface ViewListener {

    }

    public Group couponSwapGroup;

    public View rootView;
    public ProgressBar progressBar;
    public TextView totalPointsText;
    public TextView earliestExpirePointsText;
    public TextView earliestExpireDateText;
    public PullToRefreshRecyclerLayout transactionRefresh;
    public RecyclerView transactionRecycler;
    public PointTransactionAdapter transactionAdapter;
    public PullToRefreshRecyclerLayout expireRefresh;
    public RecyclerView expireRecycler;
    public LoyaltyPointExpireAdapter expireAdapter;

    public List<LoyaltyPointTransaction> transactions;
    public ImageView emptyImage;
    public TextView emptyText;
    public Button couponButton;
    /**
     * Retry here and the pull-to-refresh layouts cast this to LoyaltyPointPresenter, so whatever
     * is assigned must be that type or the cast throws.
     */
    public MyPointGiftItem listener;
    public JaltaDexFragment fragment;
    public LinearLayout recodingLayout;
    public PointDataSource pointDataSource;

    /**
     * setupViews runs immediately, so rootView must already contain every id it looks up.
     */
    public LoyaltyPointView(View rootView, JaltaDexFragment fragment, PointDataSource pointDataSource) {
        this.rootView = rootView;
        this.fragment = fragment;
        this.pointDataSource = pointDataSource;
        setupViews();

    }

    /**
     * Views that are only themed and wired stay local; views that later methods update are kept in
     * fields.
     */
    private void setupViews() {

        progressBar = (ProgressBar) rootView.findViewById(IdRes2.progressbar);
        totalPointsText = (TextView) rootView.findViewById(IdRes2.total_member_loyalty_point);
        earliestExpirePointsText = (TextView) rootView.findViewById(IdRes2.earliest_expiration_point);
        earliestExpireDateText = (TextView) rootView.findViewById(IdRes2.earliest_expire_date);
        emptyImage = (ImageView) rootView.findViewById(IdRes2.member_loyalty_point_empty_image);
        emptyText = (TextView)rootView.findViewById(IdRes2.member_loyalty_point_empty_text);
        couponButton = (Button)rootView.findViewById(IdRes2.member_loyalty_point_coupon_btn);
        ConstraintLayout couponSwapLayout = (ConstraintLayout) rootView.findViewById(IdRes2.member_loyalty_point_swap_layout);
        couponSwapGroup = (Group) rootView.findViewById(IdRes2.member_loyalty_point_swap_group);
        IconTextView icon_swap = (IconTextView) rootView.findViewById(IdRes2.member_loyalty_point_swap_icon);
        TextView tv_swap = (TextView) rootView.findViewById(IdRes2.member_loyalty_point_swap_text);
        recodingLayout = (LinearLayout) rootView.findViewById(IdRes2.member_loyalty_point_recoding_layout);
        ThemeManager.getInstance().applyButtonTheme(couponButton);
        couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment's context is read at click time, not captured at setup.
                NyRouter.build(StringRes2.routingCouponPointExchangeListActivity).navigate(fragment.getContext(),null);
            }
        });
        // The swap control's background and both text colors come from the theme's button styling,
        // matching couponButton.
        couponSwapLayout.setBackground(ThemeManager.getInstance().getButtonBackground(rootView.getContext()));
        icon_swap.setTextColor(ThemeManager.getInstance().getButtonTextColor());
        tv_swap.setTextColor(ThemeManager.getInstance().getButtonTextColor());

        DrawableFactory.createIconDrawable(rootView.getContext(), null, StringRes2.icon_function_change, null, 20.0F, 0, ContextCompat.getColor(rootView.getContext(), ColorResources.white), 0, 160);

        couponSwapLayout.setOnClickListener(new ViewClickAction(rootView, 1));
    }

    /**
     * A placeholder transaction; its values are never displayed, because
     * PointFooterViewHolder.bind ignores its item.
     */
    public LoyaltyPointTransaction createFooterItem() {
        return new LoyaltyPointTransaction("footer", new TorlanixDate(), BigDecimal.ZERO, LoyaltyPointOccurType.OthersTransaction, "footer", "footer", "footer", "footer");
    }

    /**
     * earliestExpirePoints must be non-null, because compareTo is called on it directly.
     */
    public void showEarliestExpirePoints(BigDecimal earliestExpirePoints) {
        // BigDecimal.compareTo ignores scale, so any zero, including a value such as 0.00,
        // shows "-".
        if (earliestExpirePoints.compareTo(BigDecimal.ZERO) == 0) {
            earliestExpirePointsText.setText("-");
            // The dash uses a fixed color. A non-zero value takes the theme highlight color, with
            // the literal below passed as its fallback.
            earliestExpirePointsText.setTextColor(Color.parseColor("#323232"));
        } else {
            earliestExpirePointsText.setText(PointFormatter.format(earliestExpirePoints));
            earliestExpirePointsText.setTextColor(ThemeManager.getInstance().getHighlightColor(Color.parseColor("#ff5353")));
        }
    }

    /**
     * Three cases: null shows "no expiring points", a permanent date shows the permanent-validity
     * text, and any other date is formatted into the expiry template.
     */
    public void showEarliestExpireDate(TorlanixDate earliestExpireDate) {
        if (earliestExpireDate == null) {
            earliestExpireDateText.setText(rootView.getContext().getString(StringRes2.member_loyalty_point_no_expire_point));
        } else if (MyPointDateItem.isPermanent(earliestExpireDate)) {
            earliestExpireDateText.setText(rootView.getContext().getString(StringRes2.member_loyalty_point_permanent_validity));
        } else {
            long date = earliestExpireDate.getTimeLong();
            // Built from epoch milliseconds and rendered with toString, without the
            // applyDefaultPattern step the expire adapter uses.
            String dateString = new DateFormatter(date).toString();
            earliestExpireDateText.setText(rootView.getContext().getString(StringRes2.member_loyalty_point_expire_date, dateString));
        }
    }

    /**
     * statusWithMessage is a string resource id, resolved here into the dialog message.
     */
    public void showLoadError(int statusWithMessage) {
        String message = rootView.getContext().getString(statusWithMessage);
        String retryBtn = rootView.getContext().getString(StringRes2.member_loyalty_point_dialog_reload_btn);
        String backBtn = rootView.getContext().getString(StringRes2.member_loyalty_point_dialog_back_btn);
        DialogHelper.showAlertDialog(rootView.getContext(), message, false, retryBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry reloads points with false, whereas pull-to-refresh passes true, and also
                // reloads VIP display settings for the configured shop; with no listener, retry
                // does nothing.
                if (listener != null) {
                    ((LoyaltyPointPresenter)listener).loadLoyaltyPoints(false);
                    ((LoyaltyPointPresenter)listener).loadVipMemberDisplaySettings(AppConfig.instance.getShopId());
                }
            }
        }, backBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Assumes the fragment is still attached, because getActivity returns null once it
                // is detached.
                fragment.getActivity().finish();
            }
        });
    }
    /**
     * The flag only toggles emptyText; couponButton's visibility is not changed here.
     */
    public void showEmptyState(boolean isShowCouponButton) {
        emptyImage.setVisibility(View.VISIBLE);
        recodingLayout.setVisibility(View.GONE);
        if(isShowCouponButton){
            emptyText.setVisibility(View.VISIBLE);
        }else {
            emptyText.setVisibility(View.GONE);
        }

    }

    /**
     * Either layout may be unset, and each is checked separately so one missing layout does not
     * stop the other's spinner.
     */
    public void stopRefreshing() {
        if (transactionRefresh != null && transactionRefresh.refreshLayout != null)
            transactionRefresh.refreshLayout.setRefreshing(false);

        if (expireRefresh != null && expireRefresh.refreshLayout != null)
            expireRefresh.refreshLayout.setRefreshing(false);
    }
}
