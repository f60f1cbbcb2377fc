package homeitem;

/**
 * An info module entry (article, album or video) recommended on the home list; its source holds
 * the entry.
 */
public class RecommendationItem extends HomeItemData {
    public final Source source;

    public RecommendationItem(Source source) {
        this.source = source;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.RECOMMENDATION;
    }
}
