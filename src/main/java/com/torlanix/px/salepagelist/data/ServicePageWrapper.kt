package com.torlanix.px.salepagelist.data

import service.ServiceType
import servicetype.AlertDialogCallbacks

/** One service the sale-page list can switch to: its kind, its shown title and its page type. */
data class ServicePageWrapper(
    val data: AlertDialogCallbacks,
    val title: String,
    val pageType: ServiceType,
)
