/*
 * Gives typed access to the sale page list layout's root and its one required child, so callers
 * need no lookups of their own. inflate builds the tree from the layout resource and passes it to
 * bind. bind finds the drop-down, casts the root to ConstraintLayout and builds the binding, and
 * getRoot hands that same root back. Both fields are set once in the constructor and never change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.px.service.ServiceDropDownView;

/**
 * Binds the category sale page list screen and its service drop-down.
 */
public final class SalepageListMainPxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ServiceDropDownView serviceDropDownView;

  public SalepageListMainPxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ServiceDropDownView serviceDropDownView) {
    this.rootView = rootView;
    this.serviceDropDownView = serviceDropDownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalepageListMainPxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. When attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(com.torlanix.R.layout.salepage_list_main_px, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static SalepageListMainPxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.torlanix.R.id.service_drop_down_view;
      ServiceDropDownView serviceDropDownView = ViewBindings.findChildViewById(rootView, id);
      if (serviceDropDownView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SalepageListMainPxBinding((ConstraintLayout) rootView, serviceDropDownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
