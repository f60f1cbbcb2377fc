/*
 * Wraps one ProductImageItem as a full-width ad row, typed IMAGE_AD, whose labels are sp_image and
 * image.
 */
package homeitem;

import layoutitem.ProductImageItem;

/**
 * A full-width ad picture.
 */
public class ImageAdItem extends HomeItemData {
    public final ProductImageItem imageItem;

    public ImageAdItem(ProductImageItem imageItem) {
        this.imageItem = imageItem;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.IMAGE_AD;
    }
}
