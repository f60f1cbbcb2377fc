/*
 * Turns Retrofit responses into VerifyResult values, builds a WalletRepository from stored
 * preferences, and binds fragment observers and result listeners. Both response converters share
 * one error path. Moshi parses the error body and falls back to a SystemError body; an error code
 * that resolves to a TokenState becomes SharedFail, and any other code becomes Fail with the HTTP
 * status. On success, an N1-ACCESS-TOKEN header, when present, is copied into the result's text
 * field.
 */
package app.wallet.ui

import android.content.Context
import androidx.fragment.app.Fragment
import app.shophome.ChangeObserver
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.TokenState
import com.garravio.sdk.wallet.WalletResult as WalletErrorCode
import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.squareup.moshi.Moshi
import config.PreferenceStore
import com.garravio.sdk.wallet.SdkEnvironment as ServerType
import app.wallet.ui.BaseItem as TokenResponse
import app.wallet.ui.WalletRepository as WalletRepo
import adapters.ModelAdapterFactory
import retrofit2.Response

/**
 * The checks run in order: a non-success status wins even if a body exists; a success with no body
 * becomes Error with a NullPointerException; otherwise the result is Success.
 */
fun <T : TokenResponse> Response<T>.toResult(): VerifyResult<T> {
    // OkHttp header lookup ignores case and gives null when the header is absent.
    val token = headers()["N1-ACCESS-TOKEN"]
    val body = this.body()
    return when {
        !isSuccessful -> {
            // string() reads the whole error stream and closes it, so the error body can be read
            // only once.
            val json = errorBody()?.string()

            val errorBody = try {
                val moshi = Moshi.Builder()
                    .add(ErrorBodyAdapter())
                    .add(ModelAdapterFactory())
                    .build()
                val adapter = moshi.adapter(ErrorBody::class.java)
                // A missing error body or a JSON null falls back to the SystemError body;
                // malformed JSON throws and is caught below with the same fallback.
                json?.let { adapter.fromJson(it) } ?: ErrorBody(
                    WalletErrorCode.SystemError.name,
                    "no error data"
                )
            } catch (e: Exception) {
                ErrorBody(WalletErrorCode.SystemError.name, "no error data")
            }

            // A non-null TokenState yields SharedFail; otherwise Fail keeps the HTTP status, for
            // example 400, together with the parsed body.
            val tokenState = TokenState.findByName(errorBody.errorCode)
            if (tokenState == null) {
                VerifyResult.Fail(ErrorData(code(), errorBody))
            } else {
                VerifyResult.SharedFail(tokenState)
            }
        }
        body == null -> VerifyResult.Error(NullPointerException())
        else -> VerifyResult.Success(body.apply {
            // The body object is changed in place and returned, and its text is overwritten only
            // when the header exists.
            if (token != null) this.text = token
        })
    }
}



/**
 * For responses with no body, success builds a new WalletBase that carries the header token; the
 * failure branch matches toResult.
 */
fun Response<Unit>.parseTokenResponse(): VerifyResult<WalletBase> {
    val token = headers()["N1-ACCESS-TOKEN"]

    return when {
        isSuccessful -> {
            VerifyResult.Success(WalletBase().apply {
                if (token != null) this.text = token
            })
        }
        else -> {
            val json = errorBody()?.string()

            val errorBody = try {
                val moshi = Moshi.Builder()
                    .add(ErrorBodyAdapter())
                    .add(ModelAdapterFactory())
                    .build()
                val adapter = moshi.adapter(ErrorBody::class.java)
                json?.let { adapter.fromJson(it) } ?: ErrorBody(
                    WalletErrorCode.SystemError.name,
                    "no error data"
                )
            } catch (e: Exception) {
                ErrorBody(WalletErrorCode.SystemError.name, "no error data")
            }

            val tokenState = TokenState.findByName(errorBody.errorCode)
            if (tokenState == null) {
                VerifyResult.Fail(ErrorData(code(), errorBody))
            } else {
                VerifyResult.SharedFail(tokenState)
            }
        }
    }
}


/**
 * Reads a string set named wallet that lists preference keys, looks up each key's stored string,
 * and drops keys that have no value. It throws if pubableKey is missing.
 */
fun Context.loadWalletConfig(): WalletRepo {
    val store = PreferenceStore(applicationContext)
    val walletKeys = store.preferences.getStringSet("wallet", null)?.mapNotNull {
        val key = it.toString()
        val keyValue = store.getString(key, null)
        // !== compares references; against null it works as a plain null check.
        if (keyValue !== null) {
            key to keyValue
        } else {
            null
        }
    }?.toMap() ?: mapOf()

    val pubableKey = walletKeys["pubableKey"] ?: run {
        throw Exception("no publishable key")
    }
    // getString returns a nullable String, and fromValue decides how that name, unknown or blank,
    // maps to a domain.
    val serverTypeName = store.preferences.getString("garravio.servertype", "")
    val serverType = ServerType.fromValue(serverTypeName)
    val domain = serverType.domain
    val language = store.preferences.getString("garravio.locale", "") ?: ""


    return WalletRepo(
        domain = domain,
        publishKey = pubableKey,
        locale = language
    )

}

/**
 * Call this only after the fragment's view exists, because viewLifecycleOwner throws before then.
 * Both observers stop when the view is destroyed: sharedFailure feeds a ChangeObserver built from
 * the fragment, and message feeds onUpdateToken.
 */
fun observeViewModel(fragment: Fragment, viewModel: WalletViewModel, onUpdateToken: (String) -> Unit) {
    viewModel.sharedFailure.observe(
        fragment.viewLifecycleOwner,
        ChangeObserver(fragment)
    )
    viewModel.message.observe(
        fragment.viewLifecycleOwner,
        ChangeObserver(onUpdateToken)
    )
}


/**
 * Listens on the activity's fragment manager for the add.credit.card key, so a result set by any
 * fragment on that manager reaches FragmentResultDispatcher. The listener is removed when the view
 * lifecycle is destroyed.
 */
fun Fragment.listenForCardAdded(onSuccess: () -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "add.credit.card",
        viewLifecycleOwner,
        FragmentResultDispatcher(this, onSuccess)
    )
}
