package product;

import java.math.BigDecimal;

/**
 * A product as a home list shows it: its sale page, title, price and picture (address without
 * scheme).
 */
public class ProductItemData {
    public final int salePageId;
    public final String title;
    public final BigDecimal price;
    public final BigDecimal suggestPrice;
    public final String imageUrl;

    public ProductItemData(int salePageId, String title, BigDecimal price, BigDecimal suggestPrice, String imageUrl) {
        this.salePageId = salePageId;
        this.title = title;
        this.price = price;
        this.suggestPrice = suggestPrice;
        this.imageUrl = imageUrl;
    }
}
