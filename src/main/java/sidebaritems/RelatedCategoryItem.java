package sidebaritems;

import android.os.Bundle;

import java.util.List;

/**
 * One row of the side menu: its title, the page it opens (a navigation name with its arguments),
 * its icon (0 for none), its badge text (null for none) and, for a row that expands, the rows under
 * it and whether they show.
 */
public abstract class RelatedCategoryItem {

    private final String sideBarTitle;
    private final String navigateName;
    private final Bundle bundle;
    private final int drawable;
    private String badge;
    private List<RelatedCategoryItem> nextList;
    private boolean expend;

    /** A row whose title and target come from its own data (see the overriding getters). */
    protected RelatedCategoryItem() {
        this(null, null, null, 0);
    }

    protected RelatedCategoryItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable) {
        this.sideBarTitle = sideBarTitle;
        this.navigateName = navigateName;
        this.bundle = bundle;
        this.drawable = drawable;
    }

    public String getSideBarTitle() {
        return sideBarTitle;
    }

    public String getNavigateName() {
        return navigateName;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public List<RelatedCategoryItem> getNextList() {
        return nextList;
    }

    public void setNextList(List<RelatedCategoryItem> nextList) {
        this.nextList = nextList;
    }

    public boolean getExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }
}
