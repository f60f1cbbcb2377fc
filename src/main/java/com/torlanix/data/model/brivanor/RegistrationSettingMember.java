package com.torlanix.data.model.brivanor;

/**
 * The shop's registration rules for one member card.
 */
public class RegistrationSettingMember {

    public int vipShopMemberCardId;

    public RegistrationSettingEntity RegistrationSettingEntity;

    public RegistrationSettingEntity getRegistrationSettingEntity() {
        return RegistrationSettingEntity;
    }
}
