package com.torlanix.data.model.cytero;

import java.util.ArrayList;

/**
 * The e-coupons of one shop.
 */
public class CyteRoShopCyteRo {

    public int ShopId;

    public ArrayList<CyteRoDetail> CyteRoList;
}
