/*
 * Holds an option's Desc and Value text, each with a getter and a setter, so options can be built
 * or edited in code.
 */
package com.torlanix.data.model.brivanor;

/**
 * One option of a member-form drop-down.
 */
public class VipKeyInDropDownEntity {

    public String Desc;

    public String Value;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String value) {
        this.Desc = value;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }
}
