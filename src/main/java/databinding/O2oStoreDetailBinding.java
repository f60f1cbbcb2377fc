/*
 * Holds the views of the store detail page, which scrolls as one ScrollView. The address is a
 * plain TextView. The header and the three sections are nested bindings, each wrapping the views
 * of its own included layout. All fields are set once in the constructor, and getRoot exposes the
 * ScrollView for callers that attach the page.
 */
package databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the store detail page: address, header and the opening hours, introduction and note sections.
 */
public final class O2oStoreDetailBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView o2oStoreDetailAddr;

  /**
   * The business hours, intro and note sections all share the SectionBinding type but are separate
   * instances, so the same setup code can run on each without affecting the others.
   */
  @NonNull
  public final SectionBinding o2oStoreDetailBizhoursSection;

  /**
   * A nested binding rather than a single view, so the header's own views are reached through this
   * field's members.
   */
  @NonNull
  public final O2oStoreDetailHeaderBinding o2oStoreDetailHeader;

  @NonNull
  public final SectionBinding o2oStoreDetailIntroSection;

  @NonNull
  public final SectionBinding o2oStoreDetailNoteSection;

  /**
   * Stores the root, the address view and the four nested bindings as given, with no lookup or
   * validation.
   */
  public O2oStoreDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView o2oStoreDetailAddr,
      @NonNull SectionBinding o2oStoreDetailBizhoursSection,
      @NonNull O2oStoreDetailHeaderBinding o2oStoreDetailHeader,
      @NonNull SectionBinding o2oStoreDetailIntroSection,
      @NonNull SectionBinding o2oStoreDetailNoteSection) {
    this.rootView = rootView;
    this.o2oStoreDetailAddr = o2oStoreDetailAddr;
    this.o2oStoreDetailBizhoursSection = o2oStoreDetailBizhoursSection;
    this.o2oStoreDetailHeader = o2oStoreDetailHeader;
    this.o2oStoreDetailIntroSection = o2oStoreDetailIntroSection;
    this.o2oStoreDetailNoteSection = o2oStoreDetailNoteSection;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
