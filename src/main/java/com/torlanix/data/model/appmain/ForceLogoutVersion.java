package com.torlanix.data.model.appmain;

/**
 * An app version whose earlier logins are forced out, with the message to show.
 */
public class ForceLogoutVersion {

    public String Version;

    public String Message;
}
