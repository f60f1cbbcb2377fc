/*
 * Exposes a ConstraintLayout root, an inner expandable ConstraintLayout, a constraint Group and
 * one TextView, all set through the constructor since there is no bind method.
 */
package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expandableContent;

  /**
   * A constraint Group applies its visibility and elevation to every view it references, so
   * toggling it shows or hides those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView text;

  /**
   * text is taken from the seventh argument, blackFridayEndDay, so that position decides which
   * TextView callers can update through the field.
   */
  public GroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull IconTextView blackFridayStartDate, @NonNull TextView blackFridayStartDay,
      @NonNull IconTextView blackFridayStartName, @NonNull ConstraintLayout expandableContent,
      @NonNull TextView blackFridayEndDate, @NonNull TextView blackFridayEndDay,
      @NonNull TextView blackFridayEndName, @NonNull ConstraintLayout activityTime) {
    this.rootView = rootView;
    this.expandableContent = expandableContent;
    this.group = group;
    this.text = blackFridayEndDay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
