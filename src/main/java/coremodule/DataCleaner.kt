package coremodule

import android.content.Context
import java.io.File

/** Deletes what the app stored on the device: its preferences, databases, files and caches. */
class DataCleaner(private val context: Context) {
    fun clear() {
        val dataDir = context.applicationInfo.dataDir?.let { File(it) }
        File(dataDir, "shared_prefs").list()?.forEach {
            context.getSharedPreferences(it.removeSuffix(".xml"), Context.MODE_PRIVATE).edit().clear().commit()
        }
        context.databaseList().forEach { context.deleteDatabase(it) }
        context.filesDir.listFiles()?.forEach { it.deleteRecursively() }
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
