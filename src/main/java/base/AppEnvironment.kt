package base

import android.app.Application

/** The running application, set once by NyApp. */
class AppEnvironment(builder: Builder) {
    val application: Application = builder.application

    class Builder(val application: Application)

    companion object {
        var instance: AppEnvironment? = null
    }
}
