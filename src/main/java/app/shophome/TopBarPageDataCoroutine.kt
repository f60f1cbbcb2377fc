/*
 * Loads the home screen's header page data into the top bar view model. Any Throwable leaves
 * pageData unchanged and is reported only when reportErrors is true.
 */
package app.shophome

import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import kotlinx.coroutines.CoroutineScope
import crash.CrashReporter

internal suspend fun CoroutineScope.topBarPageDataCoroutine(reportErrors: Boolean, viewModel: CustomHomeTopBarViewModel) {
    try {
        viewModel.pageData.value = viewModel.useCase.fetchPageData(CustomUIScreenType.Home, CustomUIPageType.Header)
    } catch (th: Throwable) {
        if (reportErrors) {
            CrashReporter.report(th)
        }
    }
}
