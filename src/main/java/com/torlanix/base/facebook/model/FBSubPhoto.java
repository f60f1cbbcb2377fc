package com.torlanix.base.facebook.model;

import java.util.List;

/**
 * A list of photos: the sub-attachments of an album post, or a post's attachments read as photos.
 */
public class FBSubPhoto {
    private List<FBPhotoData> data;

    public List<FBPhotoData> getData() {
        return data;
    }
}
