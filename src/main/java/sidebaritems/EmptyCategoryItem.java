package sidebaritems;

/** The row shown in place of a category's children when it has none. */
public class EmptyCategoryItem extends RelatedCategoryItem {

    public EmptyCategoryItem(String sideBarTitle) {
        super(sideBarTitle, null, null, 0);
    }
}
