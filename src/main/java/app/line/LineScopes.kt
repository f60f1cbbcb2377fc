package app.line

import com.linecorp.linesdk.Scope

/** The LINE permission scopes the app asks for. */
object LineScopes {
    /** Binding a member to LINE needs the LINE profile. */
    @JvmField
    val DEFAULT: Scope = Scope.PROFILE
}
