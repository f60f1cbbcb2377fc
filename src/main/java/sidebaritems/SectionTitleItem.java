package sidebaritems;

/** The title row above a section of the side menu; an empty title draws only the divider. */
public class SectionTitleItem extends RelatedCategoryItem {

    public SectionTitleItem(String sideBarTitle) {
        super(sideBarTitle, null, null, 0);
    }
}
