/*
 * Gives typed access to the product review header's two text views, found under a root view the
 * caller has already inflated, such as a list row. bind looks up the star level first, then the
 * review count, and wraps both with the root cast to LinearLayout; getRoot returns that root. The
 * fields are final and set once, so a binding always refers to the views it was built from.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the product review summary: the star level and the number of reviews.
 */
public final class ViewholderProductReviewPreviewHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView productReviewHeaderStarLevel;

  @NonNull
  public final TextView productReviewHeaderReviewsQty;

  public ViewholderProductReviewPreviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productReviewHeaderStarLevel,
      @NonNull TextView productReviewHeaderReviewsQty) {
    this.rootView = rootView;
    this.productReviewHeaderStarLevel = productReviewHeaderStarLevel;
    this.productReviewHeaderReviewsQty = productReviewHeaderReviewsQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static ViewholderProductReviewPreviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The star level is checked before the count, so when both are absent the message names the
      // star level's id.
      id = com.torlanix.R.id.product_review_header_star_level;
      TextView productReviewHeaderStarLevel = ViewBindings.findChildViewById(rootView, id);
      if (productReviewHeaderStarLevel == null) {
        break missingId;
      }

      id = com.torlanix.R.id.product_review_header_reviews_qty;
      TextView productReviewHeaderReviewsQty = ViewBindings.findChildViewById(rootView, id);
      if (productReviewHeaderReviewsQty == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException on any other root type.
      return new ViewholderProductReviewPreviewHeaderBinding((LinearLayout) rootView, productReviewHeaderStarLevel, productReviewHeaderReviewsQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
