package com.torlanix.data.model;

import com.torlanix.data.model.gson.GsonParcelable;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A push or notification-centre message: its text, time and the target it opens (TargetType and CustomField1).
 */
public class NotifyMessage extends GsonParcelable {

    public static final Creator<NotifyMessage> CREATOR = GsonParcelable.creator(NotifyMessage.class);

    public String Type;

    public String Title;

    public String Content;

    public TorlanixDate DateTime;

    public String TargetType;

    public String TargetTypeCode;

    public String CustomField1;

    public String Cbd;
}
