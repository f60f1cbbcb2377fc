/*
 * Wraps a return code, a message and a list of links; Data is null, not empty, until assigned, so
 * check it before iterating.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The member zone's custom links.
 */
public class VipMemberDisplayLink {

    public String ReturnCode;

    public String Message;

    public List<VipMemberDisplayLinkData> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<VipMemberDisplayLinkData> getData() {
        return Data;
    }
}
