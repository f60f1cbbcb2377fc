/*
 * Groups the views of a list page: a header icon and title, two constraint Groups, an image, a
 * loading ProgressBar, a content container and a RecyclerView. The constructor copies
 * already-found views into final fields in one step, and getRoot exposes the outer
 * ConstraintLayout. Nothing is looked up or checked here, so correctness rests on the caller
 * passing views in parameter order.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/** Binding for a page layout with a list, a progress bar and header views. */
public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ListPageBinding(
        @NonNull ConstraintLayout rootLayout, @NonNull IconTextView iconText, @NonNull Group group,
        @NonNull TextView contentText, @NonNull TextView footerText, @NonNull Group secondGroup,
        @NonNull ImageView imageView, @NonNull TextView iconText2, @NonNull ProgressBar progressBar,
        @NonNull IconTextView iconText3, @NonNull ConstraintLayout contentLayout,
        @NonNull RecyclerView recyclerView, @NonNull TextView titleText2) {
    this.rootLayout = rootLayout;
    // iconText takes the second argument; iconText3, a different IconTextView, and the TextView
    // iconText2 are separate parameters.
    this.iconText = iconText;
    this.group = group;
    // titleText is filled from the contentText argument, the fourth parameter, not from titleText2
    // at the end of the list.
    this.titleText = contentText;
    this.secondGroup = secondGroup;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
