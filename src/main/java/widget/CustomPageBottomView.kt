package widget

import android.content.Context
import android.util.AttributeSet
import com.torlanix.views.NyBottomNavigationView

/** The bottom tab bar shown under a CMS custom page. */
class CustomPageBottomView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, viewFrom: String) :
    NyBottomNavigationView(context, attrs, defStyleAttr, viewFrom)
