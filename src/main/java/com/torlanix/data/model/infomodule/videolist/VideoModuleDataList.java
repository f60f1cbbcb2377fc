/*
 * Holds one video entry of the shop's info module list: id, title, subtitle, clip link, published
 * date and type. Each getter returns its field unchanged, and the date stays raw text rather than
 * a TorlanixDate.
 */
package com.torlanix.data.model.infomodule.videolist;

/**
 * An entry of the shop's info module list.
 */
public class VideoModuleDataList {

    public int Id;

    public String Title;

    public String Subtitle;

    public String ClipLink;

    public String PublishedDate;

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

    public String getClipLink() {
        return ClipLink;
    }

    public String getPublishedDate() {
        return PublishedDate;
    }

    public String getType() {
        return Type;
    }
}
