package settings

import android.view.View
import com.torlanix.brivanor.BrivanorSettingFragment

/** The cover's display button: uncovers the member data. */
class CoverButtonClickListener(private val fragment: BrivanorSettingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.coverLayout?.visibility = View.GONE
    }
}
