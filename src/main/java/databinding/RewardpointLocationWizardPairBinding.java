/*
 * Inflates and binds the in-store gift exchange page, a ScrollView containing the gift picture and
 * name, a notice, member code and phone, a barcode image with its text, and the exchange button.
 * inflate creates the views without attaching them, optionally adds them to the parent, and calls
 * bind. bind finds each required child by id in the same order as the constructor parameters, and
 * the first missing one stops it with a NullPointerException naming that id. The fields are set
 * once and never reassigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the in-store gift exchange page: gift, member code and phone, barcode and the exchange button.
 */
public final class RewardpointLocationWizardPairBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind after the cast, returned by getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView rewardLocationWizardImg;

  @NonNull
  public final TextView rewardLocationGiftName;

  @NonNull
  public final TextView rewardLocationNotice;

  @NonNull
  public final TextView rewardMemberCode;

  @NonNull
  public final TextView rewardMemberCellPhone;

  /**
   * The barcode container is bound apart from its image and text, so the barcode row can be hidden
   * as a whole or have only its contents changed.
   */
  @NonNull
  public final LinearLayout rewardBarcodeLayout;

  @NonNull
  public final ImageView rewardBarcodeimg;

  /**
   * Uses the name exactly as declared in the layout, with the e after reward, so references to
   * this field must keep that spelling.
   */
  @NonNull
  public final TextView rewardeBarcodetxt;

  /**
   * A standard Button; its click behaviour is set by the caller, not by this binding.
   */
  @NonNull
  public final Button rewardExchangeForCheck;

  /**
   * Stores the ScrollView root and nine child views in the same order bind finds them, with no
   * checks.
   */
  public RewardpointLocationWizardPairBinding(@NonNull ScrollView rootView,
      @NonNull ImageView rewardLocationWizardImg,
      @NonNull TextView rewardLocationGiftName,
      @NonNull TextView rewardLocationNotice,
      @NonNull TextView rewardMemberCode,
      @NonNull TextView rewardMemberCellPhone,
      @NonNull LinearLayout rewardBarcodeLayout,
      @NonNull ImageView rewardBarcodeimg,
      @NonNull TextView rewardeBarcodetxt,
      @NonNull Button rewardExchangeForCheck) {
    this.rootView = rootView;
    this.rewardLocationWizardImg = rewardLocationWizardImg;
    this.rewardLocationGiftName = rewardLocationGiftName;
    this.rewardLocationNotice = rewardLocationNotice;
    this.rewardMemberCode = rewardMemberCode;
    this.rewardMemberCellPhone = rewardMemberCellPhone;
    this.rewardBarcodeLayout = rewardBarcodeLayout;
    this.rewardBarcodeimg = rewardBarcodeimg;
    this.rewardeBarcodetxt = rewardeBarcodetxt;
    this.rewardExchangeForCheck = rewardExchangeForCheck;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it; with false,
   * parent only supplies layout params.
   */
  @NonNull
  public static RewardpointLocationWizardPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the page's own root instead of the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(com.torlanix.R.layout.rewardpoint_location_wizard_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static RewardpointLocationWizardPairBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the block can name whichever lookup
    // failed.
    int id;
    // Any break out of this labeled block bypasses the return and reaches the throw, so a partly
    // found page never yields a binding.
    missingId: {
      // Each lookup searches below the root, not the root itself; all nine follow the same pattern
      // of setting id, searching, and breaking on null.
      id = com.torlanix.R.id.reward_location_wizard_img;
      ImageView rewardLocationWizardImg = ViewBindings.findChildViewById(rootView, id);
      if (rewardLocationWizardImg == null) {
        break missingId;
      }

      id = com.torlanix.R.id.reward_location_gift_name;
      TextView rewardLocationGiftName = ViewBindings.findChildViewById(rootView, id);
      if (rewardLocationGiftName == null) {
        break missingId;
      }

      id = com.torlanix.R.id.reward_location_notice;
      TextView rewardLocationNotice = ViewBindings.findChildViewById(rootView, id);
      if (rewardLocationNotice == null) {
        break missingId;
      }

      id = com.torlanix.R.id.reward_member_code;
      TextView rewardMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (rewardMemberCode == null) {
        break missingId;
      }

      id = com.torlanix.R.id.reward_member_cell_phone;
      TextView rewardMemberCellPhone = ViewBindings.findChildViewById(rootView, id);
      if (rewardMemberCellPhone == null) {
        break missingId;
      }

      id = com.torlanix.R.id.reward_barcode_layout;
      LinearLayout rewardBarcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardBarcodeLayout == null) {
        break missingId;
      }

      // If only this barcode image were missing, the five lookups before it and the barcode layout
      // would succeed, id would then hold R.id.reward_barcodeimg, and the exception message would
      // name that entry.
      id = com.torlanix.R.id.reward_barcodeimg;
      ImageView rewardBarcodeimg = ViewBindings.findChildViewById(rootView, id);
      if (rewardBarcodeimg == null) {
        break missingId;
      }

      id = com.torlanix.R.id.rewarde_barcodetxt;
      TextView rewardeBarcodetxt = ViewBindings.findChildViewById(rootView, id);
      if (rewardeBarcodetxt == null) {
        break missingId;
      }

      id = com.torlanix.R.id.reward_exchange_for_check;
      Button rewardExchangeForCheck = ViewBindings.findChildViewById(rootView, id);
      if (rewardExchangeForCheck == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException if the layout's root is another
      // type, even when all nine children were found.
      return new RewardpointLocationWizardPairBinding((ScrollView) rootView, rewardLocationWizardImg, rewardLocationGiftName, rewardLocationNotice, rewardMemberCode, rewardMemberCellPhone, rewardBarcodeLayout, rewardBarcodeimg, rewardeBarcodetxt, rewardExchangeForCheck);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
