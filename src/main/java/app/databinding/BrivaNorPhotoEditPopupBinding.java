/*
 * Inflates or binds the member photo popup layout and holds its root LinearLayout and its three
 * TextViews: camera, gallery and delete. Both inflate overloads end in bind, so every instance
 * passes bind's child lookups. The binding keeps the views it was given and changes none of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the member photo popup: take a photo, pick one or delete it.
 */
public final class BrivaNorPhotoEditPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final TextView delete;

  public BrivaNorPhotoEditPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView camera,
      @NonNull TextView gallery,
      @NonNull TextView delete) {
    this.rootView = rootView;
    this.camera = camera;
    this.gallery = gallery;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrivaNorPhotoEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout inflates detached and the parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrivaNorPhotoEditPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so bind always gets the layout's
    // own root; inflating with attach true would return the parent instead.
    View root = inflater.inflate(com.torlanix.R.layout.briva_nor_photo_edit_popup, parent, false);
    // Attaching needs a non-null parent; a null one throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static BrivaNorPhotoEditPopupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id, so one throw path below
    // reports whichever child was missing first.
    missingId: {
      id = com.torlanix.R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = com.torlanix.R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = com.torlanix.R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new BrivaNorPhotoEditPopupBinding((LinearLayout) rootView, camera, gallery, delete);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
