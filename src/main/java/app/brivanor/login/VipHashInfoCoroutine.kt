/*
 * Fetches the VIP member hash info and passes the hashed phone to the analytics tracker, but only
 * when the response is API0001 and carries one. Any failure is caught.
 */
package app.brivanor.login

import analytics.AnalyticsTracker
import crash.CrashReporter
import api.ApiReturnCode

class VipHashInfoCoroutine(@JvmField val logErrors: Boolean) {
    suspend fun run() {
        try {
            VipMemberHashInfoRepo().getVIPMemberHashInfo()?.takeIf { response ->
                response.returnCode == ApiReturnCode.API0001.toString()
            }?.data?.phoneHashed?.let { phoneHashed ->
                AnalyticsTracker.getInstance().setPhoneHashed(phoneHashed)
            }
        } catch (e: Throwable) {
            // Errors are reported only when logErrors is set; otherwise they are dropped without
            // notice.
            if (logErrors) {
                CrashReporter.report(e)
            }
        }
    }
}
