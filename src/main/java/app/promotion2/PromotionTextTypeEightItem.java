/*
 * A text promotion row that reports type code 8; it implements PromotionItem as a raw type.
 */
package app.promotion2;

public class PromotionTextTypeEightItem implements PromotionItem {
    public String text;

    public PromotionTextTypeEightItem(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 8;
    }
}
