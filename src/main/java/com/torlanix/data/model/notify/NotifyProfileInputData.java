package com.torlanix.data.model.notify;

import java.util.List;

/**
 * The switches to store for the device.
 */
public class NotifyProfileInputData {

    public String guid;

    public List<NotifyProfile> appPushProfileDataEntites;
}
