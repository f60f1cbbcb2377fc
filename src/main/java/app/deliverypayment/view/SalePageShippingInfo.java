/*
 * Wraps one sale page and exposes its pay profile types, plus the display text and id of a
 * shipping type picked by position.
 */
package app.deliverypayment.view;

import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.List;

public class SalePageShippingInfo {
    public SalePageWrapper salePageWrapper;

    public SalePageShippingInfo(SalePageWrapper salePageWrapper) {
        this.salePageWrapper = salePageWrapper;
    }

    public SalePageWrapper getSalePage() {
        return this.salePageWrapper;
    }

    public List<PayProfileType> getPayProfileTypes() {
        return this.salePageWrapper.getPayProfileTypeList();
    }

    /**
     * The index must fall within the shipping type list, or get fails; index 0 reads the first
     * shipping type.
     */
    public String getShippingDisplayString(int index) {
        return this.salePageWrapper.getShippingTypeList().get(index).DisplayString;
    }

    public int getShippingId(int index) {
        return this.salePageWrapper.getShippingTypeList().get(index).Id;
    }
}
