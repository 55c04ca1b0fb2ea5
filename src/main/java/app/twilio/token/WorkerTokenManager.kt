/*
 * Requests a worker token through TwilioViewModel and hands the result to a TokenCallback.
 * requestToken binds a new TokenResultObserver to the owner's workerTokenLiveData and then posts a
 * request map. The observer stores a successful token in TokenStore and, only when notifyResult is
 * true, reports success, worker-unavailable or error. A single shared instance comes from
 * getInstance.
 */
package app.twilio.token

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.twilio.viewmodel.TwilioViewModel
import com.evderel.dvr.dvrcompanionapp.data.bean.WorkerTokenBean

class WorkerTokenManager {
    var mTwilioViewModel: TwilioViewModel? = null

    fun requestToken(
        owner: ViewModelStoreOwner,
        lOwner: LifecycleOwner,
        notifyResult: Boolean,
        successResId: Int?,
        tokenCallback: TokenCallback?,
    ) {
        // The view model of the owner passed: one of an owner that is gone no longer sends requests.
        mTwilioViewModel = ViewModelProvider(owner)[TwilioViewModel::class.java]
        // Each call replaces the owner's earlier observer, so the result reaches this call's callback.
        mTwilioViewModel!!.workerTokenLiveData.removeObservers(lOwner)
        mTwilioViewModel!!.workerTokenLiveData.observe(
            lOwner,
            TokenResultObserver(
                notifyResult,
                tokenCallback,
                successResId
            )
        )
        // The request map always carries the same fixed id entry.
        val map = HashMap<String, String>()
        map["id"] = "id"
        mTwilioViewModel!!.workerTokenRequest.value = map
    }

    class TokenResultObserver(
        private val notifyResult: kotlin.Boolean,
        private val tokenCallback: TokenCallback?,
        private val successResId: Int?,
    ) : Observer<WorkerTokenBean> {
        override fun onChanged(bean: WorkerTokenBean?) {
            if (bean == null) return
            val errorMessage = bean.errorMessage.orEmpty()
            if (errorMessage.contains("requestSuccess")) {
                // The token is stored whether or not notifyResult is set, so a silent request
                // still refreshes TokenStore.
                TokenStore.token = bean.taskToken.toString()
                bean.errorMessage = ""
                if (notifyResult) {
                    // When notifyResult is true, the callback and successResId must be non-null,
                    // or the assertion throws after the token has already been stored.
                    tokenCallback!!.onSuccess(successResId!!)
                }
            } else if (errorMessage.contains("requestFail")) {
                // An errorCode containing 400880 is reported as worker unavailable; any other
                // failure becomes a generic error.
                if (bean.errorCode.orEmpty().contains("400880")) {
                    if (notifyResult) {
                        tokenCallback!!.onWorkerUnavailable()
                    }
                } else if (notifyResult) {
                    tokenCallback!!.onError("Failed to get twilio worker token")
                }
                // errorMessage is cleared only in the two matched branches, so a bean with neither
                // marker keeps its message.
                bean.errorMessage = ""
            }
        }
    }

    companion object {
        private val instanceHolder: Lazy<WorkerTokenManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WorkerTokenManager() }

        @JvmStatic
        fun getInstance(): WorkerTokenManager {
            return instanceHolder.value
        }
    }
}
