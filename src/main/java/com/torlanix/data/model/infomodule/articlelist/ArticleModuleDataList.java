/*
 * Holds one article entry of the shop's info module list: id, title, subtitle, image, published
 * date and type. Each getter returns its field unchanged, and the date stays raw text rather than
 * a TorlanixDate.
 */
package com.torlanix.data.model.infomodule.articlelist;

/**
 * An entry of the shop's info module list.
 */
public class ArticleModuleDataList {

    public int Id;

    public String Title;

    public String Subtitle;

    public String ImageUrl;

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

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getPublishedDate() {
        return PublishedDate;
    }

    public String getType() {
        return Type;
    }
}
