/*
 * Binds a coupon ticket view where coupons are exchanged for points. It runs the layout's bind
 * steps, hides the status, countdown and hint, and then sets the action button from the login
 * state, stock, end date and point balance. Depending on the constructor, viewRef holds either a
 * CouponTicketLayout or an application Context. bindView casts it to CouponTicketLayout and the
 * time getters cast it to CountdownTimes, so each works only with the matching kind. getInstance
 * offers a double-checked singleton, and getExistingInstance returns lastInstance.
 */
package app.data;

import android.content.Context;
import android.view.View;

import app.brivanor.login.CountdownTimes;

import com.torlanix.module.coupon.model.Coupon;

import java.util.Date;

import censor.CensorChecker;

import couponres.CouponColorRes;
import couponres.CouponDrawableRes;
import couponres.CouponStringRes;

import couponview.CouponActionClickListener;
import couponview.CouponTicketLayout;
import couponview.CouponViewBinder;

import theme.ThemeManager;

public class CouponTicketPresenter implements CouponViewBinder {
    /**
     * Made by getInstance with double-checked locking. That instance is built with the no-argument
     * constructor, so its viewRef is null.
     */
    public static volatile CouponTicketPresenter instance;
    /**
     * getExistingInstance throws IllegalStateException while this is null.
     */
    public static CouponTicketPresenter lastInstance;

    /**
     * Set only by the layout and Context constructors; the no-argument constructor leaves it null.
     */
    public Object viewRef;

    public static CouponTicketPresenter getInstance(){
        if (instance == null) {
            synchronized (CouponTicketPresenter.class) {
                if (instance == null) {
                    instance = new CouponTicketPresenter();
                }
            }
        }
        return instance;
    }
    public static CouponTicketPresenter getExistingInstance() {
        if (lastInstance == null) {
            throw new IllegalStateException("NyRepo is not init");
        }
        return lastInstance;
    }
    @Override
    public void bindView(View view){
        // The layout's bind steps run in this fixed order before the visibility and button logic
        // below.
        View ticketView = ((CouponTicketLayout)viewRef).getCouponTicketView();
        ((CouponTicketLayout)viewRef).setupTicketView(ticketView);
        ((CouponTicketLayout)viewRef).setBarcodeVisible(false);
        ((CouponTicketLayout)viewRef).bindTitle();
        ((CouponTicketLayout)viewRef).bindAmount();
        ((CouponTicketLayout)viewRef).bindValidDate();
        ((CouponTicketLayout)viewRef).setCountdownVisible(false);
        ((CouponTicketLayout)viewRef).bindUsageRule();
        ((CouponTicketLayout)viewRef).bindShopScope();
        ((CouponTicketLayout)viewRef).bindBackground();
        ((CouponTicketLayout)viewRef).bindDescription();
        ((CouponTicketLayout)viewRef).bindTag();

        CouponTicketLayout couponTicketLayout = (CouponTicketLayout)viewRef;
        // On every bind the status label, countdown and hint are hidden and the action area is
        // shown.
        couponTicketLayout.statusLabel.setVisibility(View.GONE);
        couponTicketLayout.countdownView.setVisibility(View.GONE);
        couponTicketLayout.hintView.setVisibility(View.GONE);
        couponTicketLayout.actionContainer.setVisibility(View.VISIBLE);

        if (CensorChecker.isLoggedIn()) {
            Coupon coupon = couponTicketLayout.coupon;
            // A coupon counts as exchangeable only when quantity is above 0 and its end time, in
            // milliseconds, is not before now; an end time exactly equal to now still counts.
            if (coupon.quantity > 0 && coupon.endDate.getTimeLong() >= new Date().getTime()) {
                // Example: a discountAmount of 500 with a balance of 300 disables the button but
                // still shows the 500 cost. With a balance of 500 or more, the button becomes
                // active.
                if (coupon.discountAmount > couponTicketLayout.pointRepository.getBalance().doubleValue()) {
                    couponTicketLayout.actionButton.setText(couponTicketLayout.getContext().getString(CouponStringRes.coupon_point_exchange_list_point_exchange,
                            Integer.toString((int) coupon.discountAmount)));
                    couponTicketLayout.actionButton.setTextColor(couponTicketLayout.getContext().getResources().getColor(CouponColorRes.cms_color_white));
                    couponTicketLayout.actionButton.setBackgroundResource(CouponDrawableRes.coupon_invalid_btn_bg);
                    couponTicketLayout.actionButton.setEnabled(false);
                } else {
                    couponTicketLayout.actionButton.setText(couponTicketLayout.getContext().getString(CouponStringRes.coupon_point_exchange_list_point_exchange,
                            Integer.toString((int) coupon.discountAmount)));
                    couponTicketLayout.actionButton.setBackgroundResource(CouponDrawableRes.coupon_common_button_bg);
                    ThemeManager.getInstance().applyButtonStyle(couponTicketLayout.actionButton);
                    couponTicketLayout.actionButton.setEnabled(true);
                    // Action code 7 goes to CouponActionClickListener here; the logged-out branch
                    // passes 8.
                    couponTicketLayout.actionButton.setOnClickListener(new CouponActionClickListener(couponTicketLayout, 7));
                }
            } else {
                // Sold-out or expired coupons get the disabled style and the all-redeemed text.
                couponTicketLayout.actionButton.setText(couponTicketLayout.getContext().getString(CouponStringRes.all_coupon_redeemed));
                couponTicketLayout.actionButton.setTextColor(couponTicketLayout.getContext().getResources().getColor(CouponColorRes.cms_color_white));
                couponTicketLayout.actionButton.setBackgroundResource(CouponDrawableRes.coupon_invalid_btn_bg);
                couponTicketLayout.actionButton.setEnabled(false);
            }
        } else {
            // Logged-out users get a themed button with action 8; its enabled state is not changed
            // here.
            couponTicketLayout.actionButton.setText(couponTicketLayout.getContext().getString(CouponStringRes.login_to_view_details));
            ThemeManager.getInstance().applyButtonStyle(couponTicketLayout.actionButton);
            couponTicketLayout.actionButton.setOnClickListener(new CouponActionClickListener(couponTicketLayout, 8));
        }
        ((CouponTicketLayout)viewRef).addToContainer(view);
    }

    /**
     * Converts the CountdownTimes end time from milliseconds to whole seconds by truncating
     * division (1,999 ms gives 1); a null viewRef gives 0. A viewRef that is not a CountdownTimes
     * makes the cast throw ClassCastException.
     */
    public long getEndSeconds(){
        long endSec = ((CountdownTimes)viewRef) != null ? ((CountdownTimes)viewRef).getEndTime() / 1000 : 0;
        return endSec;
    }
    /**
     * Same conversion as getEndSeconds, applied to the start time.
     */
    public long getStartSeconds(){
        long startSec = ((CountdownTimes)viewRef) != null ? ((CountdownTimes)viewRef).getStartTime() / 1000 : 0;
        return startSec;
    }
    /**
     * Same conversion as getEndSeconds, applied to the server time.
     */
    public long getServerSeconds(){
        long serverSec = ((CountdownTimes)viewRef) != null ? ((CountdownTimes)viewRef).getServerTime() / 1000 : 0;
        return serverSec;
    }
    public CouponTicketPresenter(){
        super();
    }
    /**
     * Keeps the layout in viewRef for bindView to cast.
     */
    public CouponTicketPresenter(CouponTicketLayout couponTicketLayout){
        viewRef = couponTicketLayout;
    }
    public CouponTicketPresenter(Context context){
        // Keeps the application context rather than the one passed in, so an Activity context is
        // not held.
        viewRef = context.getApplicationContext();
    }



}
