package commonmodule

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import module.ModuleApplication

/**
 * Sets up the background work queue. The app's manifest has no start-up provider for it, so it is
 * initialised here, once.
 */
class CommonModule : ModuleApplication {
    fun init(context: Context) {
        try {
            WorkManager.initialize(context, Configuration.Builder().build())
        } catch (alreadyInitialized: IllegalStateException) {
        }
    }
}
