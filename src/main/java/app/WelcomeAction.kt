package app

import android.content.Intent
import com.torlanix.WelcomePageActivity

/** A welcome-page step: the launch intent (on create) or the page itself (on resume). */
class WelcomeAction private constructor(val intent: Intent?, val activity: WelcomePageActivity?) {
    constructor(intent: Intent) : this(intent, null)
    constructor(activity: WelcomePageActivity) : this(null, activity)
}
