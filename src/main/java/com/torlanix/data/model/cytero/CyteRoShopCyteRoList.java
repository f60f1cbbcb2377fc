/*
 * Groups e-coupons by shop, each entry a CyteRoShopCyteRo with its shop id.
 */
package com.torlanix.data.model.cytero;

import java.util.ArrayList;

/**
 * E-coupons by shop.
 */
public class CyteRoShopCyteRoList {

    public ArrayList<CyteRoShopCyteRo> ShopCyteRoList;
}
