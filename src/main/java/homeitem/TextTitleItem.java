package homeitem;

import layoutitem.ProductImageItem;

/**
 * A text link of a theme section; its template's displayDef "HighLight" highlights it.
 */
public class TextTitleItem extends HomeItemData {
    public final ProductImageItem imageItem;
    /**
     * The place of the row in its section, from 0.
     */
    public final int index;

    public TextTitleItem(ProductImageItem imageItem, int index) {
        this.imageItem = imageItem;
        this.index = index;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.TEXT_TITLE;
    }
}
