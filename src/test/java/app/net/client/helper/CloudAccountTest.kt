/*
 * Drives the account API through BaseViewModel's request helper against a CloudServer, covering
 * signup, mail verification, login, device binding, logout and the worker and call endpoints.
 * setUp points NetHelper at the server and empties the account store, and tearDown stops the
 * server and restores the default URL, so each test starts logged out. Every request goes through
 * call, which returns either the parsed bean or the ApiError, so tests tell success from failure
 * by the result's type.
 */
package app.net.client.helper

import cloud.CloudServer
import android.os.Looper
import app.base.BaseViewModel
import app.error.ApiError
import app.http.ApiResponse
import app.net.client.ApiService
import app.onboarding.login.EmailVerificationRequest
import app.onboarding.login.LoginRequest
import app.onboarding.login.SignupRequest
import app.store.account.AccountStoreImpl
import app.twilio.calldata.CallData
import app.util.PasswordUtil
import com.evderel.dvr.dvrcompanionapp.App
import com.evderel.dvr.dvrcompanionapp.data.bean.CallBean
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean
import com.evderel.dvr.dvrcompanionapp.data.bean.RegisterBindingDeviceBean
import com.evderel.dvr.dvrcompanionapp.data.bean.VerificationEmailBean
import com.evderel.dvr.dvrcompanionapp.data.bean.WorkerTokenBean
import com.evderel.dvr.dvrcompanionapp.ui.twilio.JobInfo
import com.evderel.dvr.dvrcompanionapp.ui.twilio.Options
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CloudAccountTest {
    /**
     * With port 0 the address is known only through baseUrl, which setUp hands to NetHelper.
     */
    private val server = CloudServer(0)
    private val viewModel = BaseViewModel()
    private val email = "driver@example.com"
    private val password = "Abcdefg1"

    @Before
    fun setUp() {
        App.instance = RuntimeEnvironment.getApplication()
        AccountStoreImpl.instance.clear()
        NetHelper.cloudBaseUrl = server.baseUrl()
    }

    @After
    fun tearDown() {
        server.stop()
        NetHelper.cloudBaseUrl = NetHelper.DEFAULT_BASE_URL
    }

    /** Runs a request as the view models do; returns its data, or the ApiError it failed with. */
    private fun <T> call(block: suspend (ApiService) -> ApiResponse<T>): Any? {
        var result: Any? = null
        // Both callbacks write the same variable, so success yields the response data and failure
        // yields the ApiError.
        val job = viewModel.helper.request(block, true, false, null) {
            onDataSuccess { result = it }
            onError { result = it }
        }
        // The job runs off the main thread while its events are posted to the main looper, so the
        // looper is idled every 5 ms until the job completes; there is no timeout, and a request
        // that never completes hangs the test.
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // the loading events are posted to the main thread: deliver the last of them
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    private fun signUp() = call { SignupRequest(hashMapOf("email" to email, "password" to password, "userName" to "Ann")).execute(it) }

    /**
     * The login sends the password through PasswordUtil.encrypt, while signUp sends it as typed; a
     * different pwd tests a wrong password.
     */
    private fun logIn(pwd: String = password) =
        call { LoginRequest(hashMapOf("email" to email, "password" to PasswordUtil.encrypt(pwd))).execute(it) }

    /** Asks for the verification mail and opens its link, as the user does; returns the page. */
    private fun verifyByMail(): String {
        val sent = call { EmailVerificationRequest(hashMapOf("email" to email)).execute(it) } as VerificationEmailBean
        assertTrue(sent.message!!.contains(email))
        // Takes the first run starting with http from element 1 of the last mail the server
        // recorded and fetches it; the returned page text shows whether verification succeeded.
        return URL(Regex("http\\S+").find(server.mails.last()[1])!!.value).readText()
    }

    @Test
    fun signUpVerifyLogInCallWithTheTokenAndLogOut() {
        assertEquals(email, (signUp() as LoginBean).email)
        assertTrue(viewModel.loadingLiveData.value!!.visible)
        assertTrue(viewModel.dismissLoadingLiveData.value != null)
        // Before the mailed link is opened, login fails with error code 403001; after verifyByMail
        // the same login returns a LoginBean.
        assertEquals("403001", (logIn() as ApiError).errorCode)
        assertTrue(verifyByMail().contains("verified"))

        val login = logIn() as LoginBean
        // what LoginActivity keeps of a login
        AccountStoreImpl.instance.put("access_token", login.accessToken)
        AccountStoreImpl.instance.put("email", login.email)
        assertEquals(login.accessToken, AccountStoreImpl.instance.getAccessToken())

        val bind = hashMapOf("deviceId" to "cam-1", "imei" to "860000000000001", "deviceName" to "Front")
        assertTrue((call { it.bindDevice(bind) } as RegisterBindingDeviceBean).isBindingSuccess)

        call { it.logout() }
        AccountStoreImpl.instance.clear()
        assertEquals("", AccountStoreImpl.instance.getEmail())
        // With the store cleared after logout, the same bind request that succeeded now fails with
        // 401000.
        assertEquals("401000", (call { it.bindDevice(bind) } as ApiError).errorCode)
    }

    @Test
    fun wrongPasswordGivesTheServersMessage() {
        signUp()
        val error = logIn("Wrong0pass") as ApiError
        assertEquals("Wrong e-mail or password", error.errorMessage)
    }

    @Test
    fun callsNeedAWorkerAndThenGetARoomAndToken() {
        signUp()
        verifyByMail()
        AccountStoreImpl.instance.put("access_token", (logIn() as LoginBean).accessToken)
        val ecall = hashMapOf<String, Any>("type" to "ecall", "payload" to CallData("DEVICE_HASH_PLACEHOLDER", JobInfo(), Options(true, false)))

        // Before createWorker, both workerToken and callData fail with an exception whose message
        // carries 400880; once the worker exists, both succeed.
        assertTrue((call { it.workerToken(hashMapOf("id" to "id")) } as ApiError).realException.message!!.contains("400880"))
        assertTrue((call { it.callData(ecall) } as ApiError).realException.message!!.contains("400880"))
        call { it.createWorker(hashMapOf("accountUid" to "uid", "accountName" to email)) }
        assertTrue((call { it.workerToken(hashMapOf("id" to "id")) } as WorkerTokenBean).taskToken!!.isNotEmpty())
        val room = call { it.callData(ecall) } as CallBean
        assertTrue(room.roomid!!.isNotEmpty() && room.accessToken!!.isNotEmpty())
    }
}
