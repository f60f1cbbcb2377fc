package notifytype

/** Push-notification types of a device's push profile, by the names the server gives them. */
enum class NotifyType {
    TradesOrder,
    CyteRo,
}
