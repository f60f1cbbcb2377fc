package homeitem;

import layoutitem.ProductImageItem;

/**
 * A single picture of a theme section.
 */
public class SingleImageItem extends HomeItemData {
    public final ProductImageItem imageItem;
    /**
     * The place of the row in its section, from 0.
     */
    public final int index;

    public SingleImageItem(ProductImageItem imageItem, int index) {
        this.imageItem = imageItem;
        this.index = index;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.SINGLE_IMAGE;
    }
}
