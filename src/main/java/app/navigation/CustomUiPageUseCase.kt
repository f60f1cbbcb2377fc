package app.navigation

import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

/** Loads one page of a screen's custom UI and keeps the pages worth keeping. */
class CustomUiPageUseCase(private val repo: CustomUIRepo) {

    /** The page of [pageType] on [screenType], or null when the shop has none. */
    suspend fun fetchPageData(screenType: CustomUIScreenType, pageType: CustomUIPageType): CustomUIPageDataWrapper? {
        val screen = repo.getRemoteConfig(screenType, pageType) ?: return null
        val page = screen.pages.firstOrNull { it.pageType == pageType } ?: return null
        repo.saveConfigPage(screenType, page)
        return CustomUIPageDataWrapper(pageType, page.pageAttribute, page.layoutStructure, page.sections)
    }
}
