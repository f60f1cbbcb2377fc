package cms.view

import com.torlanix.cms.CmsRepository
import com.torlanix.cms.CmsType
import config.AppModule
import graphql.GraphQLHttpException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads one CMS page (the main page, or the hidden or custom page of hashCode) through the
 * repository and hands its title, top message and modules to the view.
 */
class CmsPresenterV2(
    private val cmsType: CmsType,
    private val hashCode: String?,
    private val repository: CmsRepository,
    private val view: CmsViewContract,
    private val appModule: AppModule,
) : CmsPresenter {
    private val scope = CoroutineScope(SupervisorJob() + appModule.main)
    private var job: Job? = null
    private var loaded = false

    override fun reload() = load()

    override fun refresh() = load()

    override fun resume() {
        if (!loaded && job?.isActive != true) {
            load()
        }
    }

    override fun cleanUp() {
        job?.cancel()
    }

    private fun load() {
        job?.cancel()
        job = scope.launch {
            val page = try {
                withContext(appModule.io) { repository.getPage(cmsType, hashCode) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                finish()
                view.showError(errorCode(e))
                return@launch
            }
            if (page == null) {
                // A hidden or custom page that no longer exists offers to turn back; the main
                // page has nothing to turn back to.
                finish()
                if (cmsType == CmsType.MainPage) view.showError(PAGE_NOT_FOUND) else view.showHiddenPageDialog()
                return@launch
            }
            loaded = true
            view.clearData()
            view.setTitle(page.title)
            view.setPageDesc(page.desc)
            view.trackPageView(page.title)
            view.setTopMsgView(page.topMessage)
            view.setModules(page.modules)
            view.notifyRefreshed()
        }
    }

    private fun finish() {
        view.hideLoading()
        view.notifyRefreshed()
    }

    private fun errorCode(e: Exception): String = when (e) {
        is CmsRepository.PageException -> e.code
        is GraphQLHttpException -> "HTTP${e.code}"
        else -> e.javaClass.simpleName
    }

    companion object {
        const val PAGE_NOT_FOUND = "CMS404"
    }
}
