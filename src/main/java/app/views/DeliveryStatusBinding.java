/*
 * Groups the order-status row's views into one object built directly by its constructor, since the
 * class finds no views by id itself. Each state has a title text view paired with a count text
 * view, alongside the orders button.
 */
package app.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the member zone order row: counts per delivery state and the orders button.
 */
public final class DeliveryStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryCount;

  @NonNull
  public final TextView deliveryTitle;

  @NonNull
  public final TextView shippingCount;

  @NonNull
  public final TextView shippingTitle;

  @NonNull
  public final Button tradesOrderBtn;

  @NonNull
  public final TextView waitForShippingCount;

  @NonNull
  public final TextView waitForShippingTitle;

  /**
   * Arguments are stored as given, in field order. Swapping two TextView arguments still compiles
   * but binds the wrong views, because six of them share that type.
   */
  public DeliveryStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deliveryCount,
      @NonNull TextView deliveryTitle,
      @NonNull TextView shippingCount,
      @NonNull TextView shippingTitle,
      @NonNull Button tradesOrderBtn,
      @NonNull TextView waitForShippingCount,
      @NonNull TextView waitForShippingTitle) {
    this.rootView = rootView;
    this.deliveryCount = deliveryCount;
    this.deliveryTitle = deliveryTitle;
    this.shippingCount = shippingCount;
    this.shippingTitle = shippingTitle;
    this.tradesOrderBtn = tradesOrderBtn;
    this.waitForShippingCount = waitForShippingCount;
    this.waitForShippingTitle = waitForShippingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
