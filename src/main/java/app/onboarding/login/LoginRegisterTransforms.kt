/*
 * Switch-map functions for LoginRegisterViewModel: each apply starts one piece of work from its
 * input and returns a result LiveData owned by the view model. That LiveData is the same object on
 * every call, and a handler or coroutine fills it later. Cloud calls go through the view model's
 * NetHelper to the default cloud URL and cannot be cancelled from the loading view.
 */
package app.onboarding.login

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.data.repository.async.ConnectWifiRepository
import app.data.repository.async.GetDeviceIdCoroutine
import app.data.repository.async.GetLocalPairDeviceListCoroutine
import app.data.repository.async.RegisterLoginRepository
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean
import com.evderel.dvr.dvrcompanionapp.data.bean.OIDCLoginBean
import com.evderel.dvr.dvrcompanionapp.data.bean.RegisterBindingDeviceBean
import com.evderel.dvr.dvrcompanionapp.data.bean.VerificationEmailBean
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The switch-map functions of LoginRegisterViewModel: each starts its request and returns the result LiveData.

class LoginTransform(val viewModel: LoginRegisterViewModel) : Function<HashMap<String, String>, LiveData<LoginBean?>> {
    override fun apply(input: HashMap<String, String>): LiveData<LoginBean?> {
        // Whether login shows the loading view depends on the view model's loginShowsLoading at
        // the time of each call; the other cloud transforms always show it.
        viewModel.helper.request({ LoginRequest(input).execute(it) }, viewModel.loginShowsLoading, false, null, LoginResultHandler(this))
        // Returning the same LiveData each time means a new input starts a new request while
        // observers stay attached to one source.
        return viewModel.loginResult
    }
}

class OidcLoginTransform(val viewModel: LoginRegisterViewModel) : Function<HashMap<String, String>, LiveData<OIDCLoginBean?>> {
    override fun apply(input: HashMap<String, String>): LiveData<OIDCLoginBean?> {
        viewModel.helper.request({ OidcLoginRequest(input).execute(it) }, true, false, null, OidcLoginResultHandler(this))
        return viewModel.oidcResult
    }
}

class SignupTransform(val viewModel: LoginRegisterViewModel) : Function<HashMap<String, String>, LiveData<LoginBean?>> {
    override fun apply(input: HashMap<String, String>): LiveData<LoginBean?> {
        viewModel.helper.request({ SignupRequest(input).execute(it) }, true, false, null, SignupResultHandler(this))
        return viewModel.signupResult
    }
}

class VerificationTransform(val viewModel: LoginRegisterViewModel) :
    Function<HashMap<String, String>, LiveData<VerificationEmailBean?>> {
    override fun apply(input: HashMap<String, String>): LiveData<VerificationEmailBean?> {
        viewModel.helper.request({ EmailVerificationRequest(input).execute(it) }, true, false, null, EmailVerificationResultHandler(this))
        return viewModel.verificationResult
    }
}

class DeviceListTransform(val viewModel: LoginRegisterViewModel) : Function<Any?, LiveData<List<DeviceEntity>?>> {
    override fun apply(input: Any?): LiveData<List<DeviceEntity>?> {
        // The input is ignored: any trigger value reloads the stored pair list, using a new
        // repository on the view model's scope.
        viewModel.viewModelScope.launch {
            GetLocalPairDeviceListCoroutine(RegisterLoginRepository(viewModel.viewModelScope), DeviceListObserver(this@DeviceListTransform)).invoke()
        }
        return viewModel.deviceListResult
    }
}

class ImeiTransform(val viewModel: LoginRegisterViewModel) : Function<DeviceEntity, LiveData<DeviceEntity>> {
    override fun apply(input: DeviceEntity): LiveData<DeviceEntity> {
        // The input goes to ImeiVerifyObserver together with the reply; imeiResult is returned at
        // once, before any reply arrives.
        ConnectWifiRepository(viewModel.viewModelScope).getImei(ImeiVerifyObserver(this, input))
        return viewModel.imeiResult
    }
}

/** Reads the dashcam's device id ("deviceId" command) into the row's bean and hands the bean on. */
class DeviceIdTransform(val viewModel: LoginRegisterViewModel) :
    Function<RegisterBindingDeviceBean, LiveData<RegisterBindingDeviceBean>> {
    override fun apply(input: RegisterBindingDeviceBean): LiveData<RegisterBindingDeviceBean> {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            GetDeviceIdCoroutine(RegisterLoginRepository(viewModel.viewModelScope)) {
                // The coroutine's result must be a String, or the cast throws; the input bean
                // itself is changed and published again, not copied.
                input.deviceId = it as String
                viewModel.deviceIdResult.value = input
            }.invoke()
        }
        return viewModel.deviceIdResult
    }
}

/** Binds the row's dashcam to the account; on success the same bean comes back. */
class BindDeviceTransform(val viewModel: LoginRegisterViewModel) :
    Function<RegisterBindingDeviceBean, LiveData<RegisterBindingDeviceBean>> {
    override fun apply(input: RegisterBindingDeviceBean): LiveData<RegisterBindingDeviceBean> {
        val device = input.localDeviceEntity
        // A missing deviceId or deviceName is sent as an empty string; the IMEI comes from the
        // stored device.
        val map = hashMapOf("deviceId" to input.deviceId.orEmpty(), "imei" to device.deviceImei, "deviceName" to device.deviceName.orEmpty())
        viewModel.helper.request({ it.bindDevice(map) }, true, false, null) {
            // Only success is handled: a failed bind leaves bindDeviceResult unchanged, so
            // observers get no value for it, and success publishes the input bean rather than the
            // reply.
            onDataSuccess { viewModel.bindDeviceResult.value = input }
        }
        return viewModel.bindDeviceResult
    }
}
