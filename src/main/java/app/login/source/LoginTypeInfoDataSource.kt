package app.login.source

import app.login.type.LoginType

/** Which way the member chose to log in, for the login screens that follow. */
class LoginTypeInfoDataSource {

    private var currentLoginType = LoginType.ShopAccount

    fun getCurrentLoginType(): LoginType = currentLoginType

    fun setCurrentLoginType(type: LoginType) {
        currentLoginType = type
    }
}
