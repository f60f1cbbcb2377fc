package com.torlanix.data.model.salepagev2info;

import java.util.List;

/**
 * A pay type of a sale page: its text, declaration and (for CathayPay) the banks it is limited to.
 */
public class PayProfileType {

    public String payProfileTypeDef;

    public String description;

    public String declaration;

    public String displayString;

    public List<String> limitedBanks;
}
