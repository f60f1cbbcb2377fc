package com.torlanix.data.model.sidebar;

/**
 * A campaign entry of the side menu.
 */
public class SideBarActivity {

    public int Id;

    public String Title;

    public String Url;
}
