package com.torlanix.data.model.cms;

/**
 * The CMS module types; a module's id names one of them.
 */
public enum CmsModuleEnum {
    HeaderA, HeaderB, HeaderPX, BannerA, BannerB, BannerC, BannerD, BannerE, ProductA, ProductB, BlogA, BlogB,
    ActivityA, ActivityB, BoardA, QuickEntryA, SearchA, BuyAgainProductA, CateringReservation, CateringReservationOrders
}
