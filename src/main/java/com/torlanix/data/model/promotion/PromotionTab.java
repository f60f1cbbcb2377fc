package com.torlanix.data.model.promotion;

/**
 * A tab of the promotion list: its type and title.
 */
public class PromotionTab {

    public PromotionTabType type;

    public String text;
}
