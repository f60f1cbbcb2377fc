package app.login.type

/** How the member is logging in. */
enum class LoginType {
    /** The shop's own account: login id and password. */
    ShopAccount,
    Phone,
    Facebook,
    Line,
    /** A member system of the shop's own, outside the app. */
    ThirdParty;

    /** Logins with a password the member can change in the app. */
    fun isPasswordLogin(): Boolean = this == ShopAccount || this == Phone

    fun isLineLogin(): Boolean = this == Line

    fun isFacebookLogin(): Boolean = this == Facebook

    fun isThirdPartyLogin(): Boolean = this == ThirdParty
}
