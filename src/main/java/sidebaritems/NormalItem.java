package sidebaritems;

import android.os.Bundle;

/** A plain side menu row that opens a page. */
public class NormalItem extends RelatedCategoryItem {

    public NormalItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
