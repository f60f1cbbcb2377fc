package com.torlanix.data.model.brivanor;

/**
 * How a card code is checked when binding.
 */
public enum MembershipCardOperationValidateRule {
    None, SuffixMembershipCardCode
}
