package sidebaritems;

import android.os.Bundle;

/** The row that switches the shown currency; it shows the currency in use. */
public class CurrencySwitchItem extends RelatedCategoryItem {

    public CurrencySwitchItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
