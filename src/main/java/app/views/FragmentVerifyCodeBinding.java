/*
 * Carries the views of the verification code page as final fields handed in through the
 * constructor; the class itself looks nothing up. Most fields are text views, so the sixteen
 * positional constructor arguments are easy to mix up. The compiler catches only swaps between
 * arguments whose types differ.
 */
package app.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the verify code page of the forgotten member card flow.
 */
public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView allVerifyDisable;

  @NonNull
  public final TextView cellphone;

  @NonNull
  public final TextView cellphoneTitle;

  /**
   * Typed as a plain View, so any kind of view can fill it and only generic View calls apply to
   * it.
   */
  @NonNull
  public final View divider;

  /**
   * A second constraint layout inside the root; changing its visibility changes that of all its
   * children.
   */
  @NonNull
  public final ConstraintLayout moreVerifyCodeActionLayout;

  @NonNull
  public final TextView nextStepBtn;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView resendVerifyCodeBtn;

  @NonNull
  public final TextView smsCountdownTimer;

  @NonNull
  public final TextView smsNotReceiveBtn;

  @NonNull
  public final TextView verifyCodeByVoiceBtn;

  @NonNull
  public final TextView verifyCodeCountdownTimer;

  @NonNull
  public final EditText verifyCodeField;

  @NonNull
  public final TextView verifyCodeFieldWarning;

  @NonNull
  public final TextView verifyCodeTitle;

  /**
   * Fields are assigned in argument order. The root is stored apart from
   * moreVerifyCodeActionLayout even though both are ConstraintLayouts, so those two must not be
   * swapped.
   */
  public FragmentVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allVerifyDisable,
      @NonNull TextView cellphone,
      @NonNull TextView cellphoneTitle,
      @NonNull View divider,
      @NonNull ConstraintLayout moreVerifyCodeActionLayout,
      @NonNull TextView nextStepBtn,
      @NonNull ProgressBar progressbar,
      @NonNull TextView resendVerifyCodeBtn,
      @NonNull TextView smsCountdownTimer,
      @NonNull TextView smsNotReceiveBtn,
      @NonNull TextView verifyCodeByVoiceBtn,
      @NonNull TextView verifyCodeCountdownTimer,
      @NonNull EditText verifyCodeField,
      @NonNull TextView verifyCodeFieldWarning,
      @NonNull TextView verifyCodeTitle) {
    this.rootView = rootView;
    this.allVerifyDisable = allVerifyDisable;
    this.cellphone = cellphone;
    this.cellphoneTitle = cellphoneTitle;
    this.divider = divider;
    this.moreVerifyCodeActionLayout = moreVerifyCodeActionLayout;
    this.nextStepBtn = nextStepBtn;
    this.progressbar = progressbar;
    this.resendVerifyCodeBtn = resendVerifyCodeBtn;
    this.smsCountdownTimer = smsCountdownTimer;
    this.smsNotReceiveBtn = smsNotReceiveBtn;
    this.verifyCodeByVoiceBtn = verifyCodeByVoiceBtn;
    this.verifyCodeCountdownTimer = verifyCodeCountdownTimer;
    this.verifyCodeField = verifyCodeField;
    this.verifyCodeFieldWarning = verifyCodeFieldWarning;
    this.verifyCodeTitle = verifyCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
