/*
 * Holds a WorkManager, fetched lazily for the given context, and one shared constraint set that
 * requires a connected network.
 */
package app.shared

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkManager

class WorkManagerHolder(private val appContext: Context) {
    val workManager by lazy {
        WorkManager.getInstance(appContext)
    }
    val networkConstraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
}
