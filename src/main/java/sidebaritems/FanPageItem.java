package sidebaritems;

import android.os.Bundle;

/** The row that opens the shop's fan page. */
public class FanPageItem extends RelatedCategoryItem {

    public FanPageItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
