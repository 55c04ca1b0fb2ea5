/*
 * Retrofit declaration of the cloud endpoints: every call is a suspend POST whose JSON body Gson
 * builds from the given map. NetHelper supplies the base URL, the auth header and the error
 * mapping.
 */
package app.net.client

import com.evderel.dvr.dvrcompanionapp.data.bean.BaseHttpResponseNoDataBean
import com.evderel.dvr.dvrcompanionapp.data.bean.CallBean
import com.evderel.dvr.dvrcompanionapp.data.bean.CreateWorkerBean
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean
import com.evderel.dvr.dvrcompanionapp.data.bean.OIDCLoginBean
import com.evderel.dvr.dvrcompanionapp.data.bean.RegisterBindingDeviceBean
import com.evderel.dvr.dvrcompanionapp.data.bean.VerificationEmailBean
import com.evderel.dvr.dvrcompanionapp.data.bean.WorkerTokenBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The cloud account and Twilio API, relative to NetHelper's base URL.
 */
interface ApiService {
    /**
     * A non-2xx reply throws HttpException instead of returning the bean.
     */
    @POST("accounts/login")
    suspend fun login(@Body map: HashMap<String, String>): LoginBean

    @POST("accounts/signup")
    suspend fun signup(@Body map: HashMap<String, String>): LoginBean

    @POST("accounts/verification-email")
    suspend fun verifyEmail(@Body map: HashMap<String, String>): VerificationEmailBean

    @POST("accounts/oidc-login")
    suspend fun oidcLogin(@Body map: HashMap<String, String>): OIDCLoginBean

    /**
     * Sends no body; the access-token header that NetHelper adds identifies the session.
     */
    @POST("accounts/logout")
    suspend fun logout(): BaseHttpResponseNoDataBean

    /** Binds a dashcam to the account: "deviceId", "imei" and "deviceName". */
    @POST("accounts/devices")
    suspend fun bindDevice(@Body map: HashMap<String, String>): RegisterBindingDeviceBean

    @POST("twilio/workers")
    suspend fun createWorker(@Body map: HashMap<String, String>): CreateWorkerBean

    @POST("twilio/worker-token")
    suspend fun workerToken(@Body map: HashMap<String, String>): WorkerTokenBean

    /**
     * The only call whose map values may be other than strings, for example numbers or nested
     * maps, which Gson serializes.
     */
    @POST("twilio/calls")
    suspend fun callData(@Body map: HashMap<String, Any>): CallBean
}
