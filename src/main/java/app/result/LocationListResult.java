/*
 * Holds a LocationList and returns it through the raw ResultProvider interface, so callers receive
 * Object and must cast it.
 */
package app.result;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

public class LocationListResult implements ResultProvider {
    public LocationList locationList;

    public LocationListResult(LocationList locationList) {
        this.locationList = locationList;
    }

    @Override // app.result.ResultProvider
    public Object getResult() {
        return this.locationList;
    }
}
