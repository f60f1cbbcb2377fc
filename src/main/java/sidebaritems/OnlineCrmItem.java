package sidebaritems;

import android.os.Bundle;

/** The row of the shop's online customer service; it shows only while the shop has a CRM code. */
public class OnlineCrmItem extends RelatedCategoryItem {

    public OnlineCrmItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
