package sidebaritems;

/** The header row of a group of side menu rows. */
public class GroupHeaderItem extends RelatedCategoryItem {

    public GroupHeaderItem(String sideBarTitle) {
        super(sideBarTitle, null, null, 0);
    }
}
