package sidebaritems;

import android.os.Bundle;

/** A side menu row of text only that opens a page. */
public class TextItem extends RelatedCategoryItem {

    public TextItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
