package loginmain

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.callback.dispatch.CallbackDispatcher
import com.torlanix.module.login.LoginMainViewModel
import com.torlanix.module.login.ui.LoginScrollView
import timer.LoginTimer

/**
 * The login page's scrolling form. Each scroll is reported to [scrollObserver], which hides the
 * soft keyboard; links of the page open from [listener], the screen it is shown in.
 */
class LoginMainView(context: Context) : FrameLayout(context) {

    val scrollView = LoginScrollView(context)

    val scrollObserver = ScrollObserver()

    val listener: Context
        get() = context

    /** The context the page's texts are read in. */
    val loginContext: Context
        get() = context

    /** Runs from the moment the page is made. */
    val loginTimer = LoginTimer()

    /** The login state of the screen the page is shown in. */
    lateinit var mainViewModel: LoginMainViewModel

    init {
        scrollView.onLayoutChangeListener = CallbackDispatcher(this)
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    inner class ScrollObserver {
        fun onScroll() {
            val focused = findFocus() ?: return
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(focused.windowToken, 0)
        }
    }
}
