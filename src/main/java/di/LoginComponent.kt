package di

import member.LoginManager

/** What the login hands on to once a member is in. */
class LoginComponent(val loginManager: LoginManager)
