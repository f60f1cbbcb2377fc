package settings

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.torlanix.brivanor.BrivanorSettingFragment

/** Keeps touches on the cover from reaching the member data form under it while it is shown. */
class CoverTouchListener(private val fragment: BrivanorSettingFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = fragment.coverLayout?.visibility == View.VISIBLE
}
