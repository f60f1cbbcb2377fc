package servicelocation

import service.ServiceType

/** The service the shopper is browsing in, shared by the screens of one app run. */
object ServiceLocationProfile {
    private var location: ServiceType = ServiceType.Unknown

    @JvmStatic
    fun getLocation(): ServiceType = location

    @JvmStatic
    fun setLocation(type: ServiceType) {
        location = type
    }
}
