/*
 * Wraps one of three module list payloads (article, album or video) behind the ModuleItem
 * accessors, so callers can read image, date, subtitle, clip link, id, title and type without
 * knowing which payload they hold. Each constructor fixes kind to the payload's code. Every
 * accessor switches on kind and casts data back to that payload type. In this mapping, article and
 * album have no clip link and video has no image URL, so those accessors return an empty string
 * instead.
 */
package infomodule;

import com.torlanix.data.model.infomodule.albumlist.AlbumModuleDataList;
import com.torlanix.data.model.infomodule.articlelist.ArticleModuleDataList;
import com.torlanix.data.model.infomodule.videolist.VideoModuleDataList;

public class ModuleListItem implements ModuleItem {

    /**
     * Holds the payload passed to the constructor. The accessors' casts assume it still has the
     * type that kind names, so replacing it with another type makes them throw ClassCastException.
     */
    public Object data;
    /**
     * Payload code: 0 is album, 1 is article, 2 is video. Only the constructors set it, so the
     * default branches below are reached only for video.
     */
    public final int kind;

    public ModuleListItem(ArticleModuleDataList data) {
        this.kind = 1;
        this.data = data;
    }

    public ModuleListItem(AlbumModuleDataList data) {
        this.kind = 0;
        this.data = data;
    }

    public ModuleListItem(VideoModuleDataList data) {
        this.kind = 2;
        this.data = data;
    }


    @Override
    public String getImageUrl2() {
        String value;
        switch (kind) {
            case 1:
                value = ((ArticleModuleDataList) data).getImageUrl();
                return value;
            case 0:
                value = ((AlbumModuleDataList) data).getImageUrl();
                return value;
            // Video payloads are never asked for an image, so kind 2 yields an empty string here.
            default:
                return "";
        }
    }

    @Override
    public String getPublishDate2() {
        String value;
        switch (kind) {
            case 1:
                value = ((ArticleModuleDataList) data).getPublishedDate();
                return value;
            case 0:
                value = ((AlbumModuleDataList) data).getPublishDate();
                return value;
            default:
                value = ((VideoModuleDataList) data).getPublishedDate();
                return value;
        }
    }

    @Override
    public String getSubtitle2() {
        String value;
        switch (kind) {
            case 1:
                value = ((ArticleModuleDataList) data).getSubtitle();
                return value;
            case 0:
                value = ((AlbumModuleDataList) data).getSubtitle();
                return value;
            default:
                value = ((VideoModuleDataList) data).getSubtitle();
                return value;
        }
    }

    @Override
    public String getClipLink2() {
        String value;
        switch (kind) {
            case 1:
            // Article and album payloads share the empty result; only video carries a clip link.
            case 0:
                return "";
            default:
                value = ((VideoModuleDataList) data).getClipLink();
                return value;
        }
    }

    @Override
    public int getId() {
        int value;
        switch (kind) {
            case 1:
                value = ((ArticleModuleDataList) data).getId();
                return value;
            case 0:
                value = ((AlbumModuleDataList) data).getId();
                return value;
            default:
                value = ((VideoModuleDataList) data).getId();
                return value;

        }

    }

    @Override
    public String getTitle() {

        String value;
        switch (kind) {
            case 1:
                value = ((ArticleModuleDataList) data).getTitle();
                return value;
            case 0:
                value = ((AlbumModuleDataList) data).getTitle();
                return value;
            default:
                value = ((VideoModuleDataList) data).getTitle();
                return value;
        }


    }

    @Override
    public String getType() {
        String value;
        switch (kind) {
            case 1:
                value = ((ArticleModuleDataList) data).getType();
                return value;
            case 0:
                value = ((AlbumModuleDataList) data).getType();
                return value;
            default:
                value = ((VideoModuleDataList) data).getType();
                return value;
        }


    }

}
