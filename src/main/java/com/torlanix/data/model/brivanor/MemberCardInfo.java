/*
 * Describes one shop tier: its level, name and description, whether it is hidden or tied to
 * specific items, and its renew and upgrade conditions.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * One tier of the shop's member cards.
 */
public class MemberCardInfo {

    public int Level;

    public String Name;

    public String Description;

    public Boolean isHiddenLevel;

    public Boolean isSpecificItemLevel;

    public List<MemberRenewCondition> RenewConditionList;

    public List<MemberUpgradeCondition> UpgradeConditionList;
}
