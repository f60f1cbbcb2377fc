/*
 * Wraps one ProductImageItem as a banner row, typed IMAGE_BANNER, whose labels are sp_banner and
 * image_banner.
 */
package homeitem;

import layoutitem.ProductImageItem;

/**
 * A banner picture sized to its template.
 */
public class ImageBannerItem extends HomeItemData {
    public final ProductImageItem imageItem;

    public ImageBannerItem(ProductImageItem imageItem) {
        this.imageItem = imageItem;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.IMAGE_BANNER;
    }
}
