/*
 * Holds typed references to the views of one inflated back-in-stock layout, so callers reach them
 * without repeated id lookups. inflate builds the view tree from the layout resource and hands it
 * to bind. bind finds each required child by id and returns the binding, or throws if any child is
 * not found. The fields are final and set once in the constructor, so a binding stays tied to the
 * tree it was built from.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.views.TorlanixEmptyView;

/**
 * Binds the back-in-stock list page: the list, its empty view and a progress bar.
 */
public final class BackInStockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deliveryNoticeListRecycler;

  @NonNull
  public final TorlanixEmptyView deliveryNoticeEmptyView;

  @NonNull
  public final ProgressBar deliveryNoticeProgress;

  public BackInStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deliveryNoticeListRecycler,
      @NonNull TorlanixEmptyView deliveryNoticeEmptyView,
      @NonNull ProgressBar deliveryNoticeProgress) {
    this.rootView = rootView;
    this.deliveryNoticeListRecycler = deliveryNoticeListRecycler;
    this.deliveryNoticeEmptyView = deliveryNoticeEmptyView;
    this.deliveryNoticeProgress = deliveryNoticeProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackInStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so that it supplies the root's layout
    // parameters without adding the root yet. The root is added below only when asked, so it is
    // never added twice.
    View root = inflater.inflate(com.torlanix.R.layout.back_in_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static BackInStockBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it names the view that was not found.
    // For example, if the list is found but the empty view is not, id is the empty view's id.
    int id;
    missingId: {
      id = com.torlanix.R.id.delivery_notice_list_recycler;
      RecyclerView deliveryNoticeListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoticeListRecycler == null) {
        break missingId;
      }

      id = com.torlanix.R.id.delivery_notice_empty_view;
      TorlanixEmptyView deliveryNoticeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoticeEmptyView == null) {
        break missingId;
      }

      id = com.torlanix.R.id.delivery_notice_progress;
      ProgressBar deliveryNoticeProgress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoticeProgress == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so it must be a ConstraintLayout or this
      // line throws a ClassCastException.
      return new BackInStockBinding((ConstraintLayout) rootView, deliveryNoticeListRecycler, deliveryNoticeEmptyView, deliveryNoticeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
