package homeitem;

import java.math.BigDecimal;

/**
 * A recommended sale page; its source holds the sale page, index is its place in the list from 0.
 */
public class SalePageRecommendItem extends HomeItemData {
    public final Source source;
    public final int index;
    private final String title;
    private final String imageUrl;
    private final BigDecimal price;

    public SalePageRecommendItem(Source source, int index, String title, String imageUrl, BigDecimal price) {
        this.source = source;
        this.index = index;
        this.title = title;
        this.imageUrl = imageUrl;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.SALE_PAGE_RECOMMEND;
    }
}
