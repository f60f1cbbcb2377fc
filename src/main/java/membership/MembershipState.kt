package membership

import androidx.lifecycle.MutableLiveData
import com.torlanix.data.model.brivanor.MemberCardInfo

/** The signed-in member's card tier, shared by the screens that show member-only content; null when unknown. */
object MembershipState {
    val memberData = MutableLiveData<MemberCardInfo?>()
}
