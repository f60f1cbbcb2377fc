/*
 * Binds the navigation page layout: a frame root with a list and an image. inflate creates the
 * tree and calls bind, which finds the list first and then the scroll-top image. bind returns the
 * binding only when both exist; otherwise it throws with the id of the first one not found.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the single-layer side menu: its list and the button that scrolls it back to the top.
 */
public final class NavigationPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView scrollTopButton;

  public NavigationPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView scrollTopButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollTopButton = scrollTopButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lays the root out against the parent's layout
    // parameters. The addView below then attaches it at most once.
    View root = inflater.inflate(com.torlanix.R.layout.navigation_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static NavigationPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.torlanix.R.id.navigation_page_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This lookup runs only after the list was found, so when both are absent the error names
      // the list's id.
      id = com.torlanix.R.id.navigation_page_scroll_top;
      ImageView scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      // A FrameLayout root is required here; a root of any other type makes the cast throw a
      // ClassCastException.
      return new NavigationPageBinding((FrameLayout) rootView, recyclerView, scrollTopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
