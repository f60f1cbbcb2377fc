package sidebaritems;

import android.os.Bundle;

/** A grandchild category (level 3); it never expands. */
public class GrandchildCategoryItem extends RelatedCategoryItem {

    public GrandchildCategoryItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
