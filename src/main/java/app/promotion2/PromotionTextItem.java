/*
 * Wraps a text string as a promotion row that reports type code 3.
 */
package app.promotion2;

public class PromotionTextItem implements PromotionItem<String> {
    public String text;

    public PromotionTextItem(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 3;
    }
}
