package com.torlanix.base.router.args

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The arguments of the catering reservation detail route: the service type, brand and store the
 * member picked ("" for none).
 */
class CateringReservationDetailArgs(val serviceType: String, val brandId: String, val storeId: String) {

    fun toBundle(): Bundle = bundleOf(SERVICE_TYPE to serviceType, BRAND_ID to brandId, STORE_ID to storeId)

    companion object {
        const val SERVICE_TYPE = "serviceType"
        const val BRAND_ID = "brandId"
        const val STORE_ID = "storeId"
    }
}
