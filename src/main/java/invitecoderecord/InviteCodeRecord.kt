package invitecoderecord

import com.torlanix.data.model.gson.TorlanixDate

/** One member who used the invite code: who, when, and how far the invitation has got. */
data class InviteCodeRecord(
    val memberName: String?,
    val inviteDate: TorlanixDate?,
    val status: String?,
)
