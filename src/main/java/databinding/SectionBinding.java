/*
 * Gives typed access to one store detail section's eight required children, which bind finds under
 * a root view the caller has already inflated. bind checks them in declaration order and stops at
 * the first absent one, so the error names only that view even when several are absent. On success
 * the root is cast to LinearLayout and every view goes into a final field through the constructor;
 * getRoot returns that root. The fields are set once and never change.
 */
package databinding;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one section of the store detail page: a title, opening times, a web view and a gallery stub.
 */
public final class SectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView o2oStoreDetailSectionTitle;

  @NonNull
  public final TextView idTvO2oShopOperationTime;

  @NonNull
  public final TextView idTvO2oShopNormalTime;

  @NonNull
  public final TextView idTvO2oShopWeekendTime;

  @NonNull
  public final ProgressBar o2oStoreDetailSectionProgressBar;

  @NonNull
  public final ImageView o2oStoreDetailSectionBlurIv;

  @NonNull
  public final WebView o2oStoreDetailSectionWv;

  /**
   * Holds the stub itself, not the view it turns into. After ViewStub.inflate the stub is replaced
   * in its parent, so this field then points at a view no longer shown.
   */
  @NonNull
  public final ViewStub o2oStoreDetailSectionGalleryStub;

  public SectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView o2oStoreDetailSectionTitle,
      @NonNull TextView idTvO2oShopOperationTime,
      @NonNull TextView idTvO2oShopNormalTime,
      @NonNull TextView idTvO2oShopWeekendTime,
      @NonNull ProgressBar o2oStoreDetailSectionProgressBar,
      @NonNull ImageView o2oStoreDetailSectionBlurIv,
      @NonNull WebView o2oStoreDetailSectionWv,
      @NonNull ViewStub o2oStoreDetailSectionGalleryStub) {
    this.rootView = rootView;
    this.o2oStoreDetailSectionTitle = o2oStoreDetailSectionTitle;
    this.idTvO2oShopOperationTime = idTvO2oShopOperationTime;
    this.idTvO2oShopNormalTime = idTvO2oShopNormalTime;
    this.idTvO2oShopWeekendTime = idTvO2oShopWeekendTime;
    this.o2oStoreDetailSectionProgressBar = o2oStoreDetailSectionProgressBar;
    this.o2oStoreDetailSectionBlurIv = o2oStoreDetailSectionBlurIv;
    this.o2oStoreDetailSectionWv = o2oStoreDetailSectionWv;
    this.o2oStoreDetailSectionGalleryStub = o2oStoreDetailSectionGalleryStub;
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
  public static SectionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the throw below, with id still holding the
    // lookup that failed.
    missingId: {
      // Each step sets id before searching, so a failed search leaves id naming that view. The
      // title is checked first, so when it is absent no later view is looked up.
      id = com.torlanix.R.id.o2o_store_detail_section_title;
      TextView o2oStoreDetailSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionTitle == null) {
        break missingId;
      }

      id = com.torlanix.R.id.id_tv_o2o_shop_operation_time;
      TextView idTvO2oShopOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvO2oShopOperationTime == null) {
        break missingId;
      }

      id = com.torlanix.R.id.id_tv_o2o_shop_normal_time;
      TextView idTvO2oShopNormalTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvO2oShopNormalTime == null) {
        break missingId;
      }

      id = com.torlanix.R.id.id_tv_o2o_shop_weekend_time;
      TextView idTvO2oShopWeekendTime = ViewBindings.findChildViewById(rootView, id);
      if (idTvO2oShopWeekendTime == null) {
        break missingId;
      }

      id = com.torlanix.R.id.o2o_store_detail_section_progress_bar;
      ProgressBar o2oStoreDetailSectionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionProgressBar == null) {
        break missingId;
      }

      id = com.torlanix.R.id.o2o_store_detail_section_blur_iv;
      ImageView o2oStoreDetailSectionBlurIv = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionBlurIv == null) {
        break missingId;
      }

      id = com.torlanix.R.id.o2o_store_detail_section_wv;
      WebView o2oStoreDetailSectionWv = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionWv == null) {
        break missingId;
      }

      // The stub must still be in the tree, uninflated, when bind runs, because ViewStub.inflate
      // replaces it in its parent.
      id = com.torlanix.R.id.o2o_store_detail_section_gallery_stub;
      ViewStub o2oStoreDetailSectionGalleryStub = ViewBindings.findChildViewById(rootView, id);
      if (o2oStoreDetailSectionGalleryStub == null) {
        break missingId;
      }

      // Nine arguments in constructor order. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new SectionBinding((LinearLayout) rootView, o2oStoreDetailSectionTitle, idTvO2oShopOperationTime, idTvO2oShopNormalTime, idTvO2oShopWeekendTime, o2oStoreDetailSectionProgressBar, o2oStoreDetailSectionBlurIv, o2oStoreDetailSectionWv, o2oStoreDetailSectionGalleryStub);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // the resources don't know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
