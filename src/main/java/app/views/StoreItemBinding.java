/*
 * Holds the views of one store row and builds itself from an inflated row in bind. bind casts the
 * root to ConstraintLayout and looks up the three text views by id. The root is stored twice, as
 * rootView and as rootLayout, so both fields point at the same view.
 */
package app.views;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one store row of the retail store list popup; rootLayout is the row itself.
 */
public final class StoreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView currentStoreTitle;

  public StoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView storeName,
      @NonNull TextView distance,
      @NonNull TextView currentStoreTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.storeName = storeName;
    this.distance = distance;
    this.currentStoreTitle = currentStoreTitle;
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
  public static StoreItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than the missing-id error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.torlanix.R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = com.torlanix.R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = com.torlanix.R.id.current_store_title;
      TextView currentStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentStoreTitle == null) {
        break missingId;
      }

      return new StoreItemBinding((ConstraintLayout) rootView, rootLayout, storeName, distance, currentStoreTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
