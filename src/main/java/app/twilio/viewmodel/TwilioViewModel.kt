/*
 * The view model turns request maps posted by the UI into backend calls that create a worker,
 * fetch a worker token and place a call. Each request LiveData feeds a switchMap whose mapper
 * starts a request through helper and returns a private result LiveData, which the success or
 * error callback fills later. Both outcomes arrive as a bean whose errorMessage is
 * "requestSuccess" or "requestFail", and on failure errorCode holds the exception message. The
 * exposed LiveData must be observed before a request is posted, because switchMap only runs its
 * mapper while it has active observers.
 */
package app.twilio.viewmodel

import android.util.Log
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.BaseViewModel
import app.data.repository.async.RegisterLoginRepository
import app.net.client.NetworkManager as ApiController
import com.evderel.dvr.dvrcompanionapp.data.bean.CallBean
import com.evderel.dvr.dvrcompanionapp.data.bean.CreateWorkerBean
import com.evderel.dvr.dvrcompanionapp.data.bean.WorkerTokenBean
import com.evderel.dvr.dvrcompanionapp.data.repository.db.DVRDatabase

class TwilioViewModel : BaseViewModel() {
    private val tag: String = "TwilioViewModel"
    /**
     * Posting a parameter map here triggers one createWorker request; the matching result holder
     * below stays private, so callers read results only through createWorkerLiveData.
     */
    val createWorkerRequest: MutableLiveData<HashMap<String, String>>
    private val createWorkerResult: MutableLiveData<CreateWorkerBean>
    val workerTokenRequest: MutableLiveData<HashMap<String, String>>
    private val workerTokenResult: MutableLiveData<WorkerTokenBean>
    /**
     * Values are typed Any, unlike the other two request maps, so call parameters need not be
     * strings.
     */
    val callRequest: MutableLiveData<HashMap<String, Any>>
    private val callResult: MutableLiveData<CallBean>

    val createWorkerLiveData: LiveData<CreateWorkerBean>
    val workerTokenLiveData: LiveData<WorkerTokenBean>
    val callLiveData: LiveData<CallBean>

    init {
        // Throws if the database instance has not been initialised yet
        DVRDatabase.INSTANCE
        Log.d(tag, "==" + RegisterLoginRepository::class.java.simpleName)
        ApiController.getInstance().client
        createWorkerRequest = MutableLiveData()
        createWorkerResult = MutableLiveData()
        workerTokenRequest = MutableLiveData()
        workerTokenResult = MutableLiveData()
        callRequest = MutableLiveData()
        callResult = MutableLiveData()
        // Each mapper returns the same result holder every time. switchMap therefore keeps a
        // single source, and each later setValue reaches observers of the exposed LiveData.
        createWorkerLiveData = Transformations.switchMap<HashMap<String, String>, CreateWorkerBean>(createWorkerRequest, CreateWorkerLiveDataMapper())
        workerTokenLiveData = Transformations.switchMap<HashMap<String, String>, WorkerTokenBean>(workerTokenRequest, WorkerTokenLiveDataMapper())
        callLiveData = Transformations.switchMap<HashMap<String, Any>, CallBean>(callRequest, CallLiveDataMapper())
    }

    private inner class CreateWorkerLiveDataMapper : Function<HashMap<String, String>, LiveData<CreateWorkerBean>> {
        override fun apply(input: HashMap<String, String>): LiveData<CreateWorkerBean> {
            // The mapper returns before the request finishes, so observers first see whatever
            // value createWorkerResult already holds and the new bean only arrives from a
            // callback.
            helper.request<CreateWorkerBean>({ api -> api.createWorker(input) }, true, false, "https://dashcam-backend.example/v2/"
            ) {
                onDataSuccess { httpRemoteResponseBean ->
                    Log.d(tag, "[TwilioViewModel][createWorker]on success $httpRemoteResponseBean")
                    // The success bean is tagged with the same marker string that the 204 branch
                    // uses. Observers can then test errorMessage alone, without knowing which path
                    // produced it.
                    httpRemoteResponseBean.errorMessage = "requestSuccess"
                    createWorkerResult.setValue(httpRemoteResponseBean)
                }
                onError { e ->
                    Log.d(tag, "errorMessage = " + e.realException?.message)
                    val mTempBean = CreateWorkerBean()
                    // For example, an exception message of "204" becomes errorCode "204" with
                    // errorMessage "requestSuccess"; any other message, or a null one, is marked
                    // "requestFail".
                    mTempBean.errorCode = e.realException?.message
                    // A 204 reply has no body but still counts as success
                    if ("204" == e.realException?.message) {
                        Log.d(tag, "errorMessage = requestSuccess")
                        mTempBean.errorMessage = "requestSuccess"
                    } else {
                        Log.d(tag, "errorMessage = requestFail")
                        mTempBean.errorMessage = "requestFail"
                    }
                    createWorkerResult.setValue(mTempBean)
                }
            }

            return createWorkerResult
        }
    }

    private inner class WorkerTokenLiveDataMapper : Function<HashMap<String, String>, LiveData<WorkerTokenBean>> {
        override fun apply(input: HashMap<String, String>): LiveData<WorkerTokenBean> {
            helper.request<WorkerTokenBean>({ api -> api.workerToken(input) }, false, false, "https://dashcam-backend.example/v2/"
            ) {
                onDataSuccess { httpRemoteResponseBean ->
                    Log.d(tag, "[TwilioViewModel][WorkerToken]on success $httpRemoteResponseBean")
                    httpRemoteResponseBean.errorMessage = "requestSuccess"
                    workerTokenResult.setValue(httpRemoteResponseBean)
                }
                onError { e ->
                    Log.d(tag, "errorMessage = " + e.realException?.message)
                    // The cause's message is logged too, since the wrapped exception's own message
                    // may not show the underlying error.
                    Log.d(tag, "errorMessage = " + e.realException?.cause?.message)
                    val mTempBean = WorkerTokenBean()
                    mTempBean.errorCode = e.realException?.message
                    // Unlike createWorker, there is no 204 exception here. Every error, including
                    // an empty reply, is reported as "requestFail".
                    mTempBean.errorMessage = "requestFail"
                    workerTokenResult.setValue(mTempBean)
                }
            }

            return workerTokenResult
        }
    }

    private inner class CallLiveDataMapper : Function<HashMap<String, Any>, LiveData<CallBean>> {
        override fun apply(input: HashMap<String, Any>): LiveData<CallBean> {
            // The third positional argument is left out here, so helper.request applies its own
            // default for it, while the other two calls pass false.
            helper.request<CallBean>({ api -> api.callData(input) }, true, baseUrl = "https://dashcam-backend.example/v2/"
            ) {
                onDataSuccess { httpRemoteResponseBean ->
                    Log.d(tag, "[TwilioViewModel][call]on success $httpRemoteResponseBean")
                    httpRemoteResponseBean.errorMessage = "requestSuccess"
                    callResult.setValue(httpRemoteResponseBean)
                }
                onError { e ->
                    Log.d(tag, "errorMessage = " + e.realException?.message)
                    val mTempBean = CallBean()
                    mTempBean.errorCode = e.realException?.message
                    mTempBean.errorMessage = "requestFail"
                    // errorCode again carries the exception message, or null when there is no real
                    // exception or it has no message.
                    callResult.setValue(mTempBean)
                }
            }

            return callResult
        }
    }

}
