/*
 * Fetches the Android app info for a shop as a Flowable of AppInfoData. The CDN query result is
 * mapped by AppInfoMapper kind 0 on the computation scheduler, and the result is delivered on the
 * Android main thread.
 */
package app.bootstrap

import version.VersionInfo as AppInfoData
import com.torlanix.graphql.api.Android_getAppInfoQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the Android app info (package name, non-Google-Play flag) through the CDN query.
 */
class AppInfoRepository {

    /**
     * The cast is needed because the shared mapper is typed Function<Any, Any>, so map yields a
     * Flowable of Any.
     */
    @Suppress("UNCHECKED_CAST")
    fun queryAppInfo(shopId: Int): Flowable<AppInfoData> {
        return TorlaNixApiClient.queryCdn(Android_getAppInfoQuery(shopId))
                .observeOn(Schedulers.computation())
                .map(AppInfoMapper.appInfoInstance)
                .observeOn(AndroidSchedulers.mainThread()) as Flowable<AppInfoData>
    }

}
