package cms.view

/**
 * Gives rows of a CMS page access to the page's observable state.
 */
interface CmsViewStateOwner {
    fun getViewStateObservable(): RecommendType
}
