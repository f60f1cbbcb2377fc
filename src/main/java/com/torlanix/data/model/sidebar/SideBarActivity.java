package com.torlanix.data.model.sidebar;

import sidebaritems.RelatedCategoryItem;

/**
 * A campaign entry of the side menu; its row shows the campaign's title.
 */
public class SideBarActivity extends RelatedCategoryItem {

    public int Id;

    public String Title;

    public String Url;

    @Override
    public String getSideBarTitle() {
        return Title;
    }
}
