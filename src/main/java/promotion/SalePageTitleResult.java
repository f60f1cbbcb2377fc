package promotion;

import app.promotion.ResultSource;

/**
 * The heading row above a promotion's sale pages; it carries no data.
 */
public class SalePageTitleResult implements ResultSource<Void> {
    @Override
    public Void getResult() {
        return null;
    }
}
