package com.torlanix.base.facebook.model;

import java.util.List;

/**
 * The Graph API answer of a post's attachments.
 */
public class FBPhotos {
    private List<FBAttachment> data;

    public List<FBAttachment> getData() {
        return data;
    }
}
