/*
 * Binds one notification entry to a list row. The message type picks an icon, the title is hidden
 * when there is none, and the timestamp is shown as formatted text. The constructor looks up the
 * four views once, and bind reuses them each time the holder is recycled. showIcon either loads a
 * drawable or clears the image.
 */
package app.notify;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.NotifyMessage;

import app.bootstrap.AppContext;
import app.bootstrap.DrawableRes2;
import app.bootstrap.IdRes2;

import app.notifytype.NotifyType;

import multitype.MultiTypeViewHolder;

import date.DateFormatter;

public class NotifyMessageViewHolder extends MultiTypeViewHolder {
    public final ImageView icon;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView timeView;

    public NotifyMessageViewHolder(View view) {
        super(view);
        icon = view.findViewById(IdRes2.notify_list_item_icon);
        titleView = view.findViewById(IdRes2.notify_list_item_title);
        contentView = view.findViewById(IdRes2.notify_list_item_content);
        timeView = view.findViewById(IdRes2.notify_list_item_time);
    }

    @Override
    public void bind(Object data, int position) {
        // Data must be a NotifyMessage, or the cast throws ClassCastException.
        NotifyMessage notifyMessage = (NotifyMessage) data;
        // Clears any icon left from an earlier bind, so a type that matches no constant or falls
        // to default ends with no image.
        showIcon(0);

        NotifyType[] allTypes = NotifyType.values();
        NotifyType currentType = null;

        // Matches Type against each constant's toString() ignoring case and takes the first hit;
        // Type must be non-null here or the call throws.
        for (NotifyType t : allTypes) {
            if (notifyMessage.Type.equalsIgnoreCase(t.toString())) {
                currentType = t;
                break;
            }
        }

        if (currentType != null) {
            switch (currentType) {
                case AllAct:
                case ShopAct:
                    showIcon(DrawableRes2.icon_member_news);
                    break;
                case CyteRo:
                case CyteroList:
                case MyCyteRo:
                case Coupon:
                    showIcon(DrawableRes2.icon_member_coupon);
                    break;
                case Invoice:
                case InvoiceV2:
                    showIcon(DrawableRes2.icon_member_winning);
                    break;
                case CustomerService:
                    showIcon(DrawableRes2.icon_member_customer);
                    break;

                case LocationRewardPoint:
                    showIcon(DrawableRes2.icon_member_point);
                    break;
                case RegularOrder:
                case StoreCloseCancel:
                case PartialPickupList:
                case PartialPickupHistory:
                case TradesOrderList:
                case TradesOrderDetail:
                case TradesOrderDetailV2:
                    showIcon(DrawableRes2.icon_member_trade);
                    break;
                case TraceListPriceReduction:
                    showIcon(DrawableRes2.icon_member_pricedrop);
                    break;
                case LoyaltyPoint:
                    showIcon(DrawableRes2.ic_icon_loyalty_point);
                    break;
                default:
                    break;
            }
        }

        // TextUtils.isEmpty is true for null and for an empty string; both hide the title with
        // GONE so the row takes no space for it.
        if (!TextUtils.isEmpty(notifyMessage.Title)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(notifyMessage.Title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Content is set on every bind, replacing text left over from a recycled row.
        this.contentView.setText(notifyMessage.Content);
        // DateTime must be non-null; its getTimeLong value feeds the formatter, and format() runs
        // before toString() is read for display.
        final DateFormatter dateFormatter = new DateFormatter(notifyMessage.DateTime.getTimeLong());
        dateFormatter.format();
        this.timeView.setText(dateFormatter.toString());
    }

    public final void showIcon(int resId) {
        // Only positive ids are loaded; 0 or any negative value clears the image, which is how
        // bind resets the icon.
        if (resId > 0) {
            icon.setImageDrawable(AppContext.getResources().getDrawable(resId));
        } else {
            icon.setImageDrawable(null);
        }
    }

}
