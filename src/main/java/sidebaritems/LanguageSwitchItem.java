package sidebaritems;

import android.os.Bundle;

/** The row that switches the app's language; it shows the language in use. */
public class LanguageSwitchItem extends RelatedCategoryItem {

    public LanguageSwitchItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        super(sideBarTitle, navigateName, bundle, drawable);
    }
}
