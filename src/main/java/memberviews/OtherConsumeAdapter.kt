package memberviews

import com.torlanix.brivanor.models.MemberConsumeInfo

/** The records of the member's other channels, one row each. */
class OtherConsumeAdapter(consumeList: List<MemberConsumeInfo>?) : MemberConsumeAdapter(consumeList, null, null)
