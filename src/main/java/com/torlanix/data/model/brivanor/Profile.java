/*
 * Pairs a registration column name and value with an IsUsing flag, which reads through isUsing and
 * is false by default.
 */
package com.torlanix.data.model.brivanor;

/**
 * A profile field required for registering.
 */
public class Profile {

    public String ColumnName;

    public String Value;

    public boolean IsUsing;

    public String getColumnName() {
        return ColumnName;
    }

    public String getValue() {
        return Value;
    }

    public boolean isUsing() {
        return IsUsing;
    }
}
