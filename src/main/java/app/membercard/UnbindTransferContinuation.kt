/*
 * Runs the unbind-with-point-transfer request for one member card and reports the outcome through
 * the view model's LiveData. run shows the progress indicator first and always hides it again in
 * finally. It turns any thrown error into an empty ResultState and reports the error to
 * CrashReporter only when showError is set. unbindAndTransfer calls the repository in a fixed
 * order, transfer and then unbind, and the return codes decide which event is posted.
 */
package app.membercard

import app.observers.Analytics
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.TransferPointData
import crash.CrashReporter

internal class UnbindTransferContinuation(
    private val showError: Boolean,
    private val viewModel: MemberCardManagerViewModel,
    private val requestItem: MemberCardItem,
) {

    suspend fun run() {
        try {
            // postValue is used for every update, so this can run off the main thread.
            this.viewModel.loadingLiveData().postValue(ShowProgressbarEvent(true))
            this.unbindAndTransfer()
        } catch (throwable: Throwable) {
            // showError only decides whether the error is reported; the ResultState is posted
            // either way.
            if (this.showError) {
                CrashReporter.report(throwable)
            }
            this.viewModel.resultLiveData().postValue(ResultState())
        } finally {
            this.viewModel.loadingLiveData().postValue(ShowProgressbarEvent(false))
        }
    }

    private suspend fun unbindAndTransfer() {
        val pointTransferValue = this.requestItem.point
        // With no selected card, the transfer target is an empty card number, and the repository's
        // return code decides what happens next.
        val selectedCard = this.viewModel.selectedCard()

        // Points go to the selected card first; the requested card is unbound only after that succeeds
        when (this.viewModel.repository.transferPoint(
            fromMemCardNo = this.requestItem.cardNumber,
            toMemCardNo = selectedCard?.cardNumber ?: ""
        ).returnCode) {
            // Any transfer code other than API0001 skips the unbind entirely and posts a
            // ResultState, so the card stays bound.
            TransferPointData.ReturnCode.API0001 -> {
                when (this.viewModel.repository.unbindMemberCard(
                    this.requestItem.cardNumber
                ).returnCode) {
                    MemberCardUnbindData.ReturnCode.API0001 -> {
                        // With both the amount and the target known, the transfer success event is
                        // posted; otherwise only the unbind popup is shown and the selection is
                        // reset.
                        if (pointTransferValue != null && selectedCard != null) {
                            this.viewModel.transferPointSuccess.value.postValue(
                                TransferPointSuccessEvent(
                                    transferPoint = pointTransferValue,
                                    cardTransferTo = selectedCard
                                )
                            )
                        } else {
                            this.viewModel.unbindSuccess.value.postValue(ShowUnbindSuccessPopupEvent(this.requestItem))
                            this.viewModel.resetSelectedCard()
                        }
                    }

                    // API0002 only records the failure in analytics; no LiveData value is posted.
                    MemberCardUnbindData.ReturnCode.API0002 -> {
                        Analytics.trackEvent(this.viewModel.unbindFailure.value)
                    }

                    else -> {
                        this.viewModel.resultLiveData().postValue(
                            ResultState()
                        )
                    }
                }
            }

            else -> {
                this.viewModel.resultLiveData().postValue(
                    ResultState()
                )
            }
        }
    }
}
