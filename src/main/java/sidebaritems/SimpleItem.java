package sidebaritems;

import android.os.Bundle;

/** A side menu row that opens a page and shows no badge. */
public class SimpleItem extends RelatedCategoryItem {

    public SimpleItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
