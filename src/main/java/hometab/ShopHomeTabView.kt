package hometab

import android.content.Context
import android.util.AttributeSet
import com.torlanix.views.NyBottomNavigationView

/** The main screen's bottom tab bar; viewFrom names the page it sits on for tracking. */
class ShopHomeTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewFrom: String
) : NyBottomNavigationView(context, attrs, defStyleAttr, viewFrom)
