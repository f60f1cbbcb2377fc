/*
 * Describes one form field: column identity, shown name and hint, current value as text, drop-down
 * options through Display, and four flags. Unlike the response wrappers, every field has a setter,
 * so the form can change an item in place. The boolean getters keep the field name after the is
 * prefix, giving names like isIsUsing.
 */
package com.torlanix.data.model.brivanor;

/**
 * One field of the member form: its column, shown name, value and flags.
 */
public class VipMemberItemCommon {

    public String ColumnName;

    public String ColumnType;

    public String ColumnHint;

    public String CustomName;

    public String Value;

    /**
     * Display is null until assigned, and even when it is set, its DropDownEntities list may still
     * be null.
     */
    public VipKeyInDisplay Display;

    /**
     * The four flags are primitives, so they default to false and can never be null.
     */
    public boolean IsUsing;

    public boolean IsBound;

    public boolean IsRequire;

    public boolean IsReadOnly;

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String value) {
        this.ColumnName = value;
    }

    public String getColumnType() {
        return ColumnType;
    }

    public void setColumnType(String value) {
        this.ColumnType = value;
    }

    public String getColumnHint() {
        return ColumnHint;
    }

    public void setColumnHint(String value) {
        this.ColumnHint = value;
    }

    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String value) {
        this.CustomName = value;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public VipKeyInDisplay getDisplay() {
        return Display;
    }

    public void setDisplay(VipKeyInDisplay value) {
        this.Display = value;
    }

    public boolean isIsUsing() {
        return IsUsing;
    }

    public void setIsUsing(boolean value) {
        this.IsUsing = value;
    }

    public boolean isIsBound() {
        return IsBound;
    }

    public void setIsBound(boolean value) {
        this.IsBound = value;
    }

    public boolean isIsRequire() {
        return IsRequire;
    }

    public void setIsRequire(boolean value) {
        this.IsRequire = value;
    }

    public boolean isIsReadOnly() {
        return IsReadOnly;
    }

    public void setIsReadOnly(boolean value) {
        this.IsReadOnly = value;
    }

    /**
     * The column names of the member form.
     */
    public enum TYPE {
        /**
         * Twelve constants; ColumnName is a String, not this enum, so any match between the two is
         * done by the caller.
         */
        CELLPHONE, COUNTRY_CODE, EMAIL, PASSWORD, BIRTHDAY, IDENTITY, LOCATION_COUNTRY,
        ADDRESS_CITY, ADDRESS_NEW_CITY, ADDRESS_DISTRICT, ADDRESS_ZIPCODE, ADDRESS_DETAIL
    }
}
