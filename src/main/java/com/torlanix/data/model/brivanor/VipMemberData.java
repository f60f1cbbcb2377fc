/*
 * Gathers one member's card, profile, purchase totals, status and per-channel totals in a single
 * object. The list field starts empty while the other four start null, so each of those needs a
 * null check before use. Fields share their type names; Java reads each name as the type in type
 * positions and as the field in expressions.
 */
package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's VIP data: card, profile, purchase totals and status.
 */
public class VipMemberData {

    public VipShopMemberCard VipShopMemberCard;

    public VipMemberInfo VipMemberInfo;

    public TradesInfo TradesInfo;

    public VipMember VipMember;

    public List<VipMemberChannelList> VipMemberChannelList = new ArrayList<>();

    public VipShopMemberCard getVipShopMemberCard() {
        return VipShopMemberCard;
    }

    public VipMemberInfo getVipMemberInfo() {
        return VipMemberInfo;
    }

    public TradesInfo getTradesInfo() {
        return TradesInfo;
    }

    public VipMember getVipMember() {
        return VipMember;
    }

    public List<VipMemberChannelList> getVipMemberChannelList() {
        return VipMemberChannelList;
    }

    public static class VipMemberInfo {
        public String FullName;
        public String CarrierCode;
        /**
         * CellPhone and Email have no getters, so code reads these two fields directly.
         */
        public String CellPhone;
        public String Email;
        public String Gender;
        /** The member's favourite store; null until the member picks one. */
        public FavoriteLocation FavoriteLocation;

        public FavoriteLocation getFavoriteLocation() {
            return FavoriteLocation;
        }

        public String getFullName() {
            return FullName;
        }

        public String getCarrierCode() {
            return CarrierCode;
        }

        public String getGender() {
            return Gender;
        }
    }

    /**
     * StatusTypeDef: Vip, Normal, LocationVip ...
     */
    public static class VipMember {
        /**
         * Id and MemberCode have no getters, and Id is 0 until assigned.
         */
        public int Id;
        public String MemberCode;
        public String StatusTypeDef;

        public String getStatusTypeDef() {
            return StatusTypeDef;
        }
    }
}
