/*
 * Shop id and service that each CarrierViewModel calls with.
 */
package carrier

import service.CarrierService

data class CarrierRepositoryParams(val shopId: Int, val service: CarrierService)
