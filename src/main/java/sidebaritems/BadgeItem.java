package sidebaritems;

import android.os.Bundle;

/** A side menu row with a badge (a count or a word) that can be tapped by itself. */
public class BadgeItem extends RelatedCategoryItem {

    public BadgeItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
