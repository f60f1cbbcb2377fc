package sidebaritems;

import android.os.Bundle;

/** The row holding the frequently used shortcuts. */
public class FrequentlyUsedItem extends RelatedCategoryItem {

    public FrequentlyUsedItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
