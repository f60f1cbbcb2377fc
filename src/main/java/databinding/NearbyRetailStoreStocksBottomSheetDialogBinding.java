/*
 * Inflates and binds the bottom sheet that lists nearby store stocks, giving typed access to each
 * view in its layout. Control flows from inflate into bind, which looks up every required child by
 * id and passes them in a fixed order to the constructor. The public final fields are the only
 * state, and they are set once per binding. A layout missing any of these ids makes bind throw
 * instead of returning a partly filled binding. Callers can also skip inflate and call bind on a
 * root view they inflated themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.base.views.custom.IconTextView;

/**
 * Binds the nearby store stocks sheet: the product, the current store and the list of nearby stores.
 */
public final class NearbyRetailStoreStocksBottomSheetDialogBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot hands back this same object
   * so callers can place the whole sheet.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the app's IconTextView, so the layout must declare that class under this id or the
   * generic lookup fails with a ClassCastException.
   */
  @NonNull
  public final IconTextView closeBtn;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final LinearLayout currentStoreLayout;

  @NonNull
  public final TextView currentStore;

  @NonNull
  public final LinearLayout retailStoreCloseLayout;

  @NonNull
  public final TextView nearbyStoreStocksListTitle;

  @NonNull
  public final RecyclerView nearbyStoreStocksList;

  /**
   * A ConstraintLayout Group is a helper that applies its own visibility to every view it
   * references, so toggling this one field shows or hides several views together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores its arguments and does no checks; going through bind ensures that every argument
   * was actually found in the layout.
   */
  public NearbyRetailStoreStocksBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView closeBtn,
      @NonNull ImageView productImage,
      @NonNull TextView productName,
      @NonNull LinearLayout currentStoreLayout,
      @NonNull TextView currentStore,
      @NonNull LinearLayout retailStoreCloseLayout,
      @NonNull TextView nearbyStoreStocksListTitle,
      @NonNull RecyclerView nearbyStoreStocksList,
      @NonNull Group emptyGroup,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.productImage = productImage;
    this.productName = productName;
    this.currentStoreLayout = currentStoreLayout;
    this.currentStore = currentStore;
    this.retailStoreCloseLayout = retailStoreCloseLayout;
    this.nearbyStoreStocksListTitle = nearbyStoreStocksListTitle;
    this.nearbyStoreStocksList = nearbyStoreStocksList;
    this.emptyGroup = emptyGroup;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; with
   * false, parent only supplies layout params and may be null.
   */
  @NonNull
  public static NearbyRetailStoreStocksBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view and makes it return the inflated
    // root rather than the parent, which is the view bind expects to receive.
    View root = inflater.inflate(com.torlanix.R.layout.nearby_retail_store_stocks_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static NearbyRetailStoreStocksBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break the code below the block can name
    // the exact view that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw, so the
    // method either returns a complete binding or throws.
    missingId: {
      id = com.torlanix.R.id.close_btn;
      // findChildViewById searches the root's descendants, not the root itself, and also returns
      // null on a type it cannot match by id, so null here means the id is absent below the root.
      IconTextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = com.torlanix.R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = com.torlanix.R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = com.torlanix.R.id.current_store_layout;
      LinearLayout currentStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentStoreLayout == null) {
        break missingId;
      }

      id = com.torlanix.R.id.current_store;
      TextView currentStore = ViewBindings.findChildViewById(rootView, id);
      if (currentStore == null) {
        break missingId;
      }

      id = com.torlanix.R.id.retail_store_close_layout;
      LinearLayout retailStoreCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (retailStoreCloseLayout == null) {
        break missingId;
      }

      id = com.torlanix.R.id.nearby_store_stocks_list_title;
      TextView nearbyStoreStocksListTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStoreStocksListTitle == null) {
        break missingId;
      }

      id = com.torlanix.R.id.nearby_store_stocks_list;
      RecyclerView nearbyStoreStocksList = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStoreStocksList == null) {
        break missingId;
      }

      id = com.torlanix.R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = com.torlanix.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child lookup succeeded.
      return new NearbyRetailStoreStocksBottomSheetDialogBinding((ConstraintLayout) rootView, closeBtn, productImage, productName, currentStoreLayout, currentStore, retailStoreCloseLayout, nearbyStoreStocksListTitle, nearbyStoreStocksList, emptyGroup, progressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
