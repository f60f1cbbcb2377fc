/*
 * Binds one order status row: a LinearLayout root with a count text and a label text, found by
 * bind; the order dashboard binding holds three of these as nested rows.
 */
package app.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bootstrap.IdRes2;

public final class OrderStatusItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelValue;

  @NonNull
  public final TextView labelTitle;

  /**
   * labelValue holds the view found under dashboard_order_status_item_count, and labelTitle the
   * one under dashboard_order_status_item_text.
   */
  public OrderStatusItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.labelValue = countText;
    this.labelTitle = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The count is looked up before the text, so when both are absent the exception names the
   * count's id; the LinearLayout cast runs only after both are found.
   */
  @NonNull
  public static OrderStatusItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes2.dashboard_order_status_item_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = IdRes2.dashboard_order_status_item_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new OrderStatusItemBinding((LinearLayout) rootView, countText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
