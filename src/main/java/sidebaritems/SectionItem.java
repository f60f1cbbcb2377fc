package sidebaritems;

/** A section divider row of the side menu. */
public class SectionItem extends RelatedCategoryItem {

    public SectionItem(String sideBarTitle) {
        super(sideBarTitle, null, null, 0);
    }
}
