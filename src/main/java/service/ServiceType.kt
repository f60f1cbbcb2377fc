package service

/** The shop's kind of service a page or order belongs to; one type with the retail-store service type. */
typealias ServiceType = y6.RetailStoreServiceType
