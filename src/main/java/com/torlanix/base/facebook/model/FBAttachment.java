package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

/**
 * An attachment of a fan-page post; an album has its photos as sub-attachments, a single photo
 * has none.
 */
public class FBAttachment {
    private String type;

    @SerializedName("subattachments")
    private FBSubPhoto subAttachment;

    public String getType() {
        return type;
    }

    public FBSubPhoto getSubAttachment() {
        return subAttachment;
    }
}
