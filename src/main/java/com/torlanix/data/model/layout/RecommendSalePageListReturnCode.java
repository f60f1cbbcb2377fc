/*
 * Response of the recommended sale pages request: a return code, a message and the pages as
 * SalePageShort entries.
 */
package com.torlanix.data.model.layout;

import java.util.List;

/**
 * Recommended sale pages.
 */
public class RecommendSalePageListReturnCode {

    public String ReturnCode;

    public String Message;

    public List<com.torlanix.data.model.salepage.SalePageShort> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<com.torlanix.data.model.salepage.SalePageShort> getData() {
        return Data;
    }
}
