package app.login.type

/** How the member is logging in. */
enum class LoginType {
    /** The shop's own account: login id and password. */
    ShopAccount,
    Phone,
    Facebook,
    Line,
}
