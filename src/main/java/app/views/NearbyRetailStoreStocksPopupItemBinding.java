/*
 * Binds one store row from a view that is already inflated, so the class offers bind but no
 * inflate. bind checks four ids in field order, and it throws before any binding is built, naming
 * the first id not found. getRoot returns the row's constraint-layout root.
 */
package app.views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one store row of the nearby store stocks list.
 */
public final class NearbyRetailStoreStocksPopupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storeName;

  /**
   * Found by its own id, separately from the status title text view; bind does not check how the
   * two are nested.
   */
  @NonNull
  public final LinearLayout currentStoreStockStatus;

  @NonNull
  public final TextView currentStoreStockStatusTitle;

  @NonNull
  public final Button chooseStoreBtn;

  public NearbyRetailStoreStocksPopupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storeName,
      @NonNull LinearLayout currentStoreStockStatus,
      @NonNull TextView currentStoreStockStatusTitle,
      @NonNull Button chooseStoreBtn) {
    this.rootView = rootView;
    this.storeName = storeName;
    this.currentStoreStockStatus = currentStoreStockStatus;
    this.currentStoreStockStatusTitle = currentStoreStockStatusTitle;
    this.chooseStoreBtn = chooseStoreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static NearbyRetailStoreStocksPopupItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that failed. For
    // instance, if the store name and status are found but the status title is not, the message
    // names the title's id.
    missingId: {
      id = com.torlanix.R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = com.torlanix.R.id.current_store_stock_status;
      LinearLayout currentStoreStockStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentStoreStockStatus == null) {
        break missingId;
      }

      id = com.torlanix.R.id.current_store_stock_status_title;
      TextView currentStoreStockStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentStoreStockStatusTitle == null) {
        break missingId;
      }

      id = com.torlanix.R.id.choose_store_btn;
      Button chooseStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseStoreBtn == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout; the four children are handed over in
      // constructor order.
      return new NearbyRetailStoreStocksPopupItemBinding((ConstraintLayout) rootView, storeName, currentStoreStockStatus, currentStoreStockStatusTitle, chooseStoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
