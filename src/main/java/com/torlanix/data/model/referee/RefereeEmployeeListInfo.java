package com.torlanix.data.model.referee;

/**
 * A store employee who can refer members.
 */
public class RefereeEmployeeListInfo {

    public int Id;

    public String FullName;

    public String Code;
}
