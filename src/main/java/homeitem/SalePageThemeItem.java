package homeitem;

import layoutitem.ProductImageItem;

/**
 * A product of a sale page theme: picture, title and price.
 */
public class SalePageThemeItem extends HomeItemData {
    public final ProductImageItem imageItem;
    /**
     * The place of the row in its section, from 0.
     */
    public final int index;

    public SalePageThemeItem(ProductImageItem imageItem, int index) {
        this.imageItem = imageItem;
        this.index = index;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.SALE_PAGE_THEME;
    }
}
