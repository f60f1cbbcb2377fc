package sidebaritems;

import android.os.Bundle;

/** A child category (level 2); it expands to its own children. */
public class ChildCategoryItem extends RelatedCategoryItem {

    public ChildCategoryItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
