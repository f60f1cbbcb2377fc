package webview.interception

import viewstate.PageState

/**
 * Scope passed to [WebRequestInterceptor].
 */
class WebViewScope internal constructor(controller: PageState)
