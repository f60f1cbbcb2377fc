package homeitem;

import layoutitem.ProductImageItem;

/**
 * An ad picture of a home theme.
 */
public class AdImageItem extends HomeItemData {
    public final ProductImageItem imageItem;

    public AdImageItem(ProductImageItem imageItem) {
        this.imageItem = imageItem;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.AD_IMAGE;
    }
}
