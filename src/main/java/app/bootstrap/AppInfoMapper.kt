/*
 * Turns a raw response into a typed value, with the branch chosen by kind. Kind 0 reads the
 * Android app info from a GraphQL response and builds AppInfoData from the package name and
 * non-Google-Play flag. It falls back to AppConfig defaults for whatever is missing. Any other
 * kind reads a balance point return code and yields a BigDecimal total. The two shared companion
 * instances let callers pass the mapper straight to an Rx map.
 */
package app.bootstrap

import api.ApiReturnCode as ReturnCode
import version.VersionInfo as AppInfoData
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.graphql.api.Android_getAppInfoQuery
import config.AppConfig
import graphql.GraphQLResponse
import io.reactivex.functions.Function
import java.math.BigDecimal

/**
 * Kind 0 maps an Android app info query response into AppInfoData (package name, non-Google-Play flag),
 * falling back to the app's defaults. Any other kind maps a balance point response into the total balance point.
 */
class AppInfoMapper(val kind: Int) : Function<Any, Any> {

    /**
     * The input is cast to the type the kind expects, so input of any other type throws
     * ClassCastException.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                val response = t as GraphQLResponse<Android_getAppInfoQuery.Data?>

                val androidAppInfo = response.data?.appInfo?.asAndroidAppInfo

                // Missing app info, a null name and a blank name all give the default; for example
                // " " becomes AppConfig.defaultPackageName().
                val packageName: String = if (androidAppInfo != null) {
                    (if (androidAppInfo.packageName.isNullOrBlank()) {
                        AppConfig.defaultPackageName()
                    } else {
                        androidAppInfo.packageName
                    }) ?: AppConfig.defaultPackageName()
                } else {
                    AppConfig.defaultPackageName()
                }

                // The default flag is used only when there is no Android app info at all.
                val isNonGooglePlay: Boolean = androidAppInfo?.let {
                    it.isNonGooglePlay
                } ?: AppConfig.isNonGooglePlayDefault()

                return AppInfoData(packageName, isNonGooglePlay)
            }
            else -> {
                val result = t as TotalBalancePointReturnCode

                // Any return code other than API0001 gives zero, even when data is present.
                if (ReturnCode.API0001.toString() != result.returnCode) {
                    return BigDecimal.ZERO
                }
                with(result) {
                    // A successful response whose data or total is null still yields zero rather
                    // than null.
                    return data?.totalBalancePoint ?: BigDecimal.ZERO
                }
            }
        }
    }

    companion object {

        @JvmField
        val appInfoInstance: AppInfoMapper = AppInfoMapper(0)

        @JvmField
        val balancePointInstance: AppInfoMapper = AppInfoMapper(1)
    }
}
