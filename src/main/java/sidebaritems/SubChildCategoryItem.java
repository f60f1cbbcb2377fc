package sidebaritems;

import android.os.Bundle;

/** A level 2 category that opens its own page instead of expanding. */
public class SubChildCategoryItem extends RelatedCategoryItem {

    public SubChildCategoryItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
