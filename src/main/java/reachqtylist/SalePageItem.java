package reachqtylist;

import com.torlanix.data.model.salepage.SalePageShort;

import app.promotion.ResultSource;

/**
 * A target sale page of the promotion, one grid cell.
 */
public class SalePageItem implements ResultSource<SalePageShort> {
    public final SalePageShort salePage;

    public SalePageItem(SalePageShort salePage) {
        this.salePage = salePage;
    }

    @Override
    public SalePageShort getResult() {
        return salePage;
    }
}
