/*
 * Holds the member card row's root, a decorative background view, a guideline and the card view,
 * all passed in through the constructor. The class performs no lookups, and getRoot hands back the
 * root as given.
 */
package app.views;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.torlanix.ui.MemberCardView;

/**
 * Binds the big member card row of the member zone.
 */
public final class MemberCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View decorateBackground;

  /**
   * A guideline only positions other views in the constraint layout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final MemberCardView memberCard;

  public MemberCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View decorateBackground,
      @NonNull Guideline guideLine,
      @NonNull MemberCardView memberCard) {
    this.rootView = rootView;
    this.decorateBackground = decorateBackground;
    this.guideLine = guideLine;
    this.memberCard = memberCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
