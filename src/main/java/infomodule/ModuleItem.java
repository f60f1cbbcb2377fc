package infomodule;

/**
 * One entry of an info module list (article, album or video). The *2 getters are what each entry
 * holds; the plain ones are what the lists show.
 */
public interface ModuleItem {

    int getId();

    String getTitle();

    String getType();

    String getImageUrl2();

    String getPublishDate2();

    String getSubtitle2();

    String getClipLink2();

    default String getImageUrl() {
        return getImageUrl2();
    }

    default String getSubtitle() {
        return getSubtitle2();
    }

    /** The line under the title: the publish date. */
    default String getDescription() {
        return getPublishDate2();
    }

    default String getVideoUrl() {
        return getClipLink2();
    }
}
