package app.bootstrap

/** The token the referee and coupon services know this device by: the install's GUID. */
class RecommendType {
    val value: String
        get() = IdManager().guid
}
