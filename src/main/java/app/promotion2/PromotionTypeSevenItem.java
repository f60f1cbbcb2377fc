/*
 * A promotion row that carries no data and reports type code 7.
 */
package app.promotion2;

public class PromotionTypeSevenItem implements PromotionItem {
    @Override
    public int getType() {
        return 7;
    }
}
