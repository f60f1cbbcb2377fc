package homeitem;

/**
 * The title of a home section, with a "see more" link when showMore is set.
 */
public class SectionHeaderItem extends HomeItemData {

    public static class Header {
        public final String title;
        public final int backgroundColor;
        public final boolean showMore;

        public Header(String title, int backgroundColor, boolean showMore) {
            this.title = title;
            this.backgroundColor = backgroundColor;
            this.showMore = showMore;
        }
    }

    public final Header header;

    public SectionHeaderItem(Header header) {
        this.header = header;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.SECTION_HEADER;
    }
}
