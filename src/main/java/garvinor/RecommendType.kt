package garvinor

import y6.RetailStoreServiceType

/**
 * The quick checkout the price hint recommends: the order of the given service type, paid and
 * delivered as last chosen.
 */
data class RecommendType(val serviceType: RetailStoreServiceType)
