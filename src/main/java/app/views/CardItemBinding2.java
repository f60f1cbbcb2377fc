/*
 * Wraps an inflated card-item layout so callers reach its image, info text and radio-button views
 * through final fields instead of repeated lookups. The static bind finds each child by id under a
 * given root and passes them to the constructor. getRoot returns the root ConstraintLayout, which
 * satisfies the ViewBinding contract.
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

/** Binding for a card item with an image, an info text and a radio button. */
public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardInfo;

  @NonNull
  public final IconTextView radioButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  public CardItemBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView cardImage,
      @NonNull CardView cardImageContainer, @NonNull TextView cardInfo,
      @NonNull IconTextView radioButton) {
    this.rootLayout = rootLayout;
    this.cardImage = cardImage;
    this.cardInfo = cardInfo;
    this.radioButton = radioButton;
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // Finds each required child; on the first missing one, reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path, with
    // id still holding the id that was not found; the order of the checks decides which id is
    // reported when several are missing.
    missingId: {
      id = IdRes2.card_img;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = IdRes2.card_img_container;
      CardView cardImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardImageContainer == null) {
        break missingId;
      }

      id = IdRes2.card_info;
      TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = IdRes2.radio_btn;
      IconTextView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new CardItemBinding2((ConstraintLayout) rootView, cardImage, cardImageContainer,
          cardInfo, radioButton);
    }
    // getResourceName throws Resources.NotFoundException when the id has no resource entry, so
    // this line can raise that instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
