/*
 * Contract for serializable home-section entries that give context-resolved texts, tracking info,
 * and visibility and clickability flags.
 */
package analytics.tracking;

import android.content.Context;

import java.io.Serializable;

import product.sku.AddToCartType;

public interface HomeSectionItem extends Serializable {

    String getTitle(Context context);

    String getSubtitle(Context context);

    String getDescription(Context context);

    AddToCartType getTrackingInfo();

    boolean isVisible();

    boolean isClickable();

}
