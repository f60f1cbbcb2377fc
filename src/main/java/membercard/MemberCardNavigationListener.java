/*
 * Handles taps on dashboard shortcuts by action code. Action 0 opens the virtual product screen on
 * its EVoucherList type through the activity router, 1 opens the notification tab on member
 * messages, and any other value opens the second tab of the trace list. Case 1 and the default
 * also record an analytics event made of three localized strings, sent after the screen is
 * launched.
 */
package membercard;

import android.content.Context;
import android.view.View;

import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs;
import com.torlanix.base.router.args.virtualproduct.VirtualProductType;
import com.torlanix.notify.NotifyType;

import java.util.Objects;

import analytics.AnalyticsTracker;
import app.bootstrap.StringRes2;
import app.navigation2.Navigator;
import s3.ActivityRouter;

public final class MemberCardNavigationListener implements View.OnClickListener {
    public final int action;
    public final BrivaNorDashboardViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        BrivaNorDashboardViewHolder holder;
        Context context;
        switch (action) {
            case 0:

                holder = this.viewHolder;
                Objects.requireNonNull(holder);
                context = holder.itemView.getContext();
                // The screen is addressed by a route string, and its arguments travel as a bundle
                // built from VirtualProductArgs; unlike the other cases, no analytics event is
                // sent.
                ActivityRouter.build("com.torlanix.base.router.args.virtualproduct.VirtualProduct", new VirtualProductArgs(VirtualProductType.EVoucherList).toBundle()).navigate(context, null);
                return;
            case 1:

                holder = this.viewHolder;
                Navigator.createNotifyTab(NotifyType.MemberMessage).launch(holder.context);
                // Only the third string differs between this case and the default: member notify
                // here, member history there.
                AnalyticsTracker.getInstance().trackEvent(holder.context.getString(StringRes2.ga_ui_action), holder.context.getString(StringRes2.ga_member), holder.context.getString(StringRes2.ga_member_notify));
                return;
            default:
                holder = this.viewHolder;
                Navigator.createTraceListSecondTab().launch(holder.context);
                AnalyticsTracker.getInstance().trackEvent(holder.context.getString(StringRes2.ga_ui_action), holder.context.getString(StringRes2.ga_member), holder.context.getString(StringRes2.ga_member_history));

        }
    }

    public MemberCardNavigationListener(BrivaNorDashboardViewHolder viewHolder, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
    }
}
