package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the picture gallery row that a store section inflates from its stub.
 */
public final class GalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GalleryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    return new GalleryBinding((LinearLayout) rootView);
  }
}
