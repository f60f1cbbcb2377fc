/*
 * Gson fills these fields by name from a Graph API post object; created_time maps to createdTime,
 * and a missing field stays null.
 */
package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

/**
 * A post of the shop's fan page.
 */
public class FBData {
    private String id;
    private String message;

    @SerializedName("created_time")
    private String createdTime;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
