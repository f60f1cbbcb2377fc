package app.zenmetix

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

/**
 * The LINE login of the binding: with the member's LINE token the account is bound; a failed
 * login is told to the member, a cancelled one is not.
 */
class LineLoginResultListener(private val fragment: BrivaNorFragmentV3) : LoginListener {

    override fun onLoginSuccess(result: LineLoginResult) {
        val token = result.lineCredential?.accessToken?.tokenString ?: return onLoginFailure(result)
        val viewModel = fragment.viewModel
        viewModel.progressBar.value = ShowProgressBar(true)
        viewModel.viewModelScope.launch {
            bindLineMemberCoroutine(true, viewModel, token)
        }
    }

    override fun onLoginFailure(result: LineLoginResult?) {
        fragment.viewModel.hideLoading()
        if (result?.responseCode == LineApiResponseCode.CANCEL) return
        val context = fragment.context ?: return
        val message = result?.errorData?.message ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
