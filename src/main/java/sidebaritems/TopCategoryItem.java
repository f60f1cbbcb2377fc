package sidebaritems;

import android.os.Bundle;

/** A top category of the shop's category tree (level 1); it expands to its children. */
public class TopCategoryItem extends RelatedCategoryItem {

    public TopCategoryItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
