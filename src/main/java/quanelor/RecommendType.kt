package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel

/** The answer to a request for a verification code. */
data class RecommendType(val result: ForgetMemberCardViewModel.VerifyCodeResult)
