/*
 * Requests a verify code by voice through the view model's repository and reports the outcome on
 * the view model's LiveData fields. Loading is posted true first and false in finally, on every
 * path. Success and OverVerifyCodeLimit go to verifyResult, while other codes and any thrown error
 * post an errorEvent with refresh set.
 */
package quanelor

import crash.CrashReporter
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice.ReturnCode
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel

internal class SendVerifyCodeByVoiceAction(
    private val showError: Boolean,
    private val viewModel: ForgetMemberCardViewModel,
) {
    suspend operator fun invoke() {
        try {
            // postValue lets this suspend function run off the main thread, and observers receive
            // the value later on the main thread.
            viewModel.loading.postValue(LoadingState2(true))
            val code = viewModel.repo.sendVerifyCodeByVoice()
            when (code) {
                ReturnCode.Success -> {
                    viewModel.verifyResult.postValue(
                        RecommendType(
                            ForgetMemberCardViewModel.VerifyCodeResult.Success
                        )
                    )
                }

                ReturnCode.OverVerifyCodeLimit -> {
                    viewModel.verifyResult.postValue(
                        RecommendType(
                            ForgetMemberCardViewModel.VerifyCodeResult.OverVerifyCodeLimit
                        )
                    )
                }

                else -> {
                    viewModel.errorEvent.postValue(
                        RelatedCategoryItem(
                            refresh = true
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            // showError controls only crash logging; the error event is posted either way.
            if (showError) {
                CrashReporter.log(e)
            }
            viewModel.errorEvent.postValue(
                RelatedCategoryItem(
                    refresh = true
                )
            )
        } finally {
            viewModel.loading.postValue(LoadingState2(false))
        }
    }
}
