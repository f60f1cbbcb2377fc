package app.jsbridge

/**
 * The methods a web page calls on the app's JavaScript interface; each carries events told apart
 * by their eventType. [OnJsiResult] is the page's answer to a request the app sent it.
 */
enum class JsiMethod {
    Basic,
    Activity,
    Cookie,
    Navigation,
    Share,
    Toast,
    Close,
    Auth,
    Page,
    OnJsiResult,
}
