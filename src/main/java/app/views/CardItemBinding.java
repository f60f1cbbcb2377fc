/*
 * Holds direct references to the views of a card row under a ConstraintLayout root: a code text,
 * an image, a title and an IconTextView. The static bind call searches below the given root for
 * each child by id and stops at the first one that is absent. In that case it throws with the id's
 * resource name; otherwise it builds the binding, and getRoot hands back the root for attaching.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

import app.bootstrap.IdRes2;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardCode;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final IconTextView radioBtn;

  /**
   * Stores the given views as they are; the constructor checks nothing itself, so views passed in
   * directly, not only those found by bind, end up in the fields.
   */
  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardCode,
      @NonNull ImageView cardImg, @NonNull CardView cardImgContainer, @NonNull TextView cardTitle,
      @NonNull IconTextView radioBtn) {
    this.rootView = rootView;
    this.cardCode = cardCode;
    this.cardImg = cardImg;
    this.cardTitle = cardTitle;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order: card_code, card_img, card_img_container, card_title, radio_btn.
   * If card_img and card_title are both absent, id still holds card_img when the break fires, so
   * only that one is named in the exception.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes2.card_code;
      TextView cardCode = ViewBindings.findChildViewById(rootView, id);
      if (cardCode == null) {
        break missingId;
      }

      id = IdRes2.card_img;
      ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = IdRes2.card_img_container;
      CardView cardImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardImgContainer == null) {
        break missingId;
      }

      id = IdRes2.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = IdRes2.radio_btn;
      IconTextView radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a root of
      // another type gets through the lookups and then fails here with ClassCastException rather
      // than the missing-view error.
      return new CardItemBinding((ConstraintLayout) rootView, cardCode, cardImg, cardImgContainer, cardTitle, radioBtn);
    }
    // This line runs only after a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
