/*
 * Holds one album entry of the shop's info module list: id, title, subtitle, cover image, publish
 * date and type. Each getter returns its field unchanged, and the date stays raw text rather than
 * a TorlanixDate.
 */
package com.torlanix.data.model.infomodule.albumlist;

/**
 * An entry of the shop's info module list.
 */
public class AlbumModuleDataList {

    public int Id;

    public String Title;

    public String Subtitle;

    public String ImageUrl;

    public String PublishDate;

    public String Type;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getType() {
        return Type;
    }
}
