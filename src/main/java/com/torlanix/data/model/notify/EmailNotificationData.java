/*
 * Holds four notification on/off flags and a language value, each behind a plain getter and setter
 * that store or return the field with no check, so the language may be any string or null.
 */
package com.torlanix.data.model.notify;

/**
 * The member's e-mail and SMS notification choices and e-mail language.
 */
public class EmailNotificationData {

    public boolean IsEnableEDM;

    public boolean IsEnableEdmSMS;

    public boolean IsEnablePriceReduction;

    public boolean IsEnableTradesOrder;

    /**
     * Nothing here limits it to a known set of languages; callers decide which values are valid.
     */
    public String LanguageType;

    /**
     * The getter keeps the field's Is prefix, giving getIsEnableEDM rather than isEnableEDM; the
     * other flags follow the same pattern.
     */
    public boolean getIsEnableEDM() {
        return IsEnableEDM;
    }

    public void setIsEnableEDM(boolean value) {
        this.IsEnableEDM = value;
    }

    public boolean getIsEnableEdmSMS() {
        return IsEnableEdmSMS;
    }

    public void setIsEnableEdmSMS(boolean value) {
        this.IsEnableEdmSMS = value;
    }

    public boolean getIsEnablePriceReduction() {
        return IsEnablePriceReduction;
    }

    public void setIsEnablePriceReduction(boolean value) {
        this.IsEnablePriceReduction = value;
    }

    public boolean getIsEnableTradesOrder() {
        return IsEnableTradesOrder;
    }

    public void setIsEnableTradesOrder(boolean value) {
        this.IsEnableTradesOrder = value;
    }

    public String getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(String value) {
        this.LanguageType = value;
    }
}
