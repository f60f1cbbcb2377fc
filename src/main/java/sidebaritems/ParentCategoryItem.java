package sidebaritems;

import android.os.Bundle;

/** A level 1 category that opens its own page instead of expanding. */
public class ParentCategoryItem extends RelatedCategoryItem {

    public ParentCategoryItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
