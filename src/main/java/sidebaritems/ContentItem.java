package sidebaritems;

import android.os.Bundle;

import content.ContentType;

/** A row that opens a content page of the shop: an article, an album or a video. */
public class ContentItem extends RelatedCategoryItem {

    public final ContentType contentType;

    public ContentItem(String sideBarTitle, String navigateName, Bundle bundle, int drawable, ContentType contentType) {
        super(sideBarTitle, navigateName, bundle, drawable);
        this.contentType = contentType;
    }
}
