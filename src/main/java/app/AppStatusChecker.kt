package app

import android.content.Context
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loadresult.LoadResult
import java.io.IOException

/**
 * Asks the shop whether this app version may run: the shop's "AppStatus" settings list the
 * blacklisted Android versions (comma separated) and the version under censor. The answer is kept
 * for the process unless a forced check asks again.
 */
class AppStatusChecker(context: Context) {
    private val versionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    data class AppStatus(val blacklisted: Boolean, val censored: Boolean)

    suspend fun check(force: Boolean): LoadResult<AppStatus> {
        cached?.takeIf { !force }?.let { return LoadResult.Success(it) }
        return withContext(Dispatchers.IO) {
            try {
                val blacklist = setting(KEY_BLACKLIST).split(',').map { it.trim() }
                val status = AppStatus(versionName in blacklist, setting(KEY_CENSOR_VERSION) == versionName)
                cached = status
                LoadResult.Success(status)
            } catch (e: DisplayCodeException) {
                LoadResult.Error(e)
            } catch (e: IOException) {
                LoadResult.Failure(e)
            } catch (e: RuntimeException) {
                // Rx wraps a checked network error in a RuntimeException.
                if (e.cause is IOException) LoadResult.Failure(e.cause!!) else LoadResult.Error(e)
            }
        }
    }

    private fun setting(key: String): String = TorlaNixApiClient.INSTANCE.shopService
        .getGetShopStaticSettingByGroupNameKey(AppConfig.shopId, GROUP, key)
        .blockingFirst()?.data?.value ?: ""

    companion object {
        const val GROUP = "AppStatus"
        const val KEY_BLACKLIST = "AndroidBlackListVersions"
        const val KEY_CENSOR_VERSION = "AndroidCensorVersion"

        private var cached: AppStatus? = null
    }
}
