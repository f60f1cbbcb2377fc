package app.config

/** Which system the shop's VIP members live in, which decides how VIP links open. */
enum class VipSystemType {
    NONE,
    FAMILY,
    PX,
    COSMED,
}
