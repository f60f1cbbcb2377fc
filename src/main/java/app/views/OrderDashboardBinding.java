/*
 * Gathers the views of an order dashboard under a LinearLayout root: an order button, a notify
 * badge, trade-sum texts with an arrow and a layout, gift texts, four Groups, and three nested
 * OrderStatusItemBinding rows for delivery, shipping and waiting for shipping. There is no bind
 * method; a caller assembles every view and child binding and passes them to the constructor,
 * which files each one under a dashboard field. Each nested binding keeps its own root and labels.
 */
package app.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class OrderDashboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button brivanorDashboardOrderButton;

  @NonNull
  public final TextView brivanorDashboardNotifyBadge;

  @NonNull
  public final TextView brivanorDashboardTradesSumTitle;

  @NonNull
  public final TextView brivanorDashboardTradesSumUpdatetime;

  @NonNull
  public final Group brivanorDashboardNotify;

  @NonNull
  public final TextView brivanorDashboardOrderStatusPartialShipping;

  @NonNull
  public final Group brivanorDashboardEvoucher;

  @NonNull
  public final Group brivanorDashboardHistory;

  @NonNull
  public final Group brivanorDashboardCytero;

  @NonNull
  public final LinearLayout brivanorDashboardGiftBg;

  @NonNull
  public final TextView brivanorDashboardGiftCost;

  @NonNull
  public final TextView brivanorDashboardGiftDate;

  /**
   * Nested bindings are full bindings, so brivanorDashboardOrderStatusDelivery.getRoot() gives
   * that row's LinearLayout, and its labelValue and labelTitle give the row's two texts.
   */
  @NonNull
  public final OrderStatusItemBinding brivanorDashboardOrderStatusDelivery;

  @NonNull
  public final OrderStatusItemBinding brivanorDashboardOrderStatusShipping;

  @NonNull
  public final OrderStatusItemBinding brivanorDashboardOrderStatusWaitForShipping;

  @NonNull
  public final TextView brivanorDashboardTradesSum;

  @NonNull
  public final ImageView brivanorDashboardTradesSumArrow;

  @NonNull
  public final RelativeLayout brivanorDashboardTradesSumLayout;

  @NonNull
  public final TextView brivanorDashboardTradesSumLimittime;

  /**
   * Parameters are named by position, not by role, and the assignments below decide the mapping:
   * firstGroup becomes Cytero, secondGroup Evoucher, thirdGroup History and fourthGroup Notify,
   * with countText as the notify badge and actionButton as the order button.
   */
  public OrderDashboardBinding(@NonNull LinearLayout rootView, @NonNull Group firstGroup,
      @NonNull IconTextView firstIcon, @NonNull TextView firstTitle, @NonNull Group secondGroup,
      @NonNull IconTextView secondIcon, @NonNull TextView secondTitle,
      @NonNull LinearLayout statusRoot, @NonNull TextView subtitle,
      @NonNull TextView subtitleCopy, @NonNull Group thirdGroup, @NonNull IconTextView thirdIcon,
      @NonNull TextView thirdTitle, @NonNull Group fourthGroup, @NonNull TextView countText,
      @NonNull IconTextView fourthIcon, @NonNull TextView fourthTitle,
      @NonNull RelativeLayout actionRow, @NonNull Button actionButton,
      @NonNull OrderStatusItemBinding dashboardOrderStatusItem, @NonNull ConstraintLayout footerRow,
      @NonNull LinearLayout footerRoot, @NonNull TextView labelText,
      @NonNull OrderStatusItemBinding firstStatusItem,
      @NonNull OrderStatusItemBinding secondStatusItem, @NonNull TextView noteText,
      @NonNull ImageView stampImage, @NonNull RelativeLayout titleRow, @NonNull TextView titleText,
      @NonNull TextView extraText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.brivanorDashboardOrderButton = actionButton;
    this.brivanorDashboardNotifyBadge = countText;
    this.brivanorDashboardTradesSumTitle = extraText;
    this.brivanorDashboardTradesSumUpdatetime = footerText;
    this.brivanorDashboardNotify = fourthGroup;
    this.brivanorDashboardOrderStatusPartialShipping = labelText;
    this.brivanorDashboardEvoucher = secondGroup;
    this.brivanorDashboardHistory = thirdGroup;
    this.brivanorDashboardCytero = firstGroup;
    this.brivanorDashboardGiftBg = statusRoot;
    this.brivanorDashboardGiftCost = subtitle;
    this.brivanorDashboardGiftDate = subtitleCopy;
    // The three status rows arrive as dashboardOrderStatusItem, firstStatusItem and
    // secondStatusItem and become delivery, shipping and wait-for-shipping in that order, so
    // swapping arguments at a call site swaps which row each field controls.
    this.brivanorDashboardOrderStatusDelivery = dashboardOrderStatusItem;
    this.brivanorDashboardOrderStatusShipping = firstStatusItem;
    this.brivanorDashboardOrderStatusWaitForShipping = secondStatusItem;
    // The trade-sum block takes noteText as its amount, stampImage as its arrow, titleRow as its
    // layout and titleText as its limit time. Earlier lines set extraText as its title and
    // footerText as its update time.
    this.brivanorDashboardTradesSum = noteText;
    this.brivanorDashboardTradesSumArrow = stampImage;
    this.brivanorDashboardTradesSumLayout = titleRow;
    this.brivanorDashboardTradesSumLimittime = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
