/*
 * Holds a campaign page response: a return code, the server's message, and the campaign's id, name
 * and URL in a nested object.
 */
package com.torlanix.data.model.activity;

/**
 * A campaign page.
 */
public class ActivityDetail {

    public String returnCode;

    public String message;

    public ActivityDataDetail activityDataDetail;

    public static class ActivityDataDetail {
        public int activityId;
        public String activityName;
        public String activityUrl;
    }
}
