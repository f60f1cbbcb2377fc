package di

import member.LoginManager

/** The app's shared component, made when first asked for. */
object ComponentHolder {
    private val component by lazy { LoginComponent(LoginManager()) }

    @JvmStatic
    fun get(): Any = component
}
