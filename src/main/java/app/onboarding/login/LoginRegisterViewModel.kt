/*
 * Runs each onboarding job as a pair. A screen puts a parameter map or bean into a ...Source, and
 * Transformations.switchMap passes it to that job's transform, which is built with this view
 * model. The LiveData the transform returns is exposed as ...LiveData. Each pair has a ...Result
 * MutableLiveData beside it, and the transforms hold this view model, so they can reach those
 * fields and loginShowsLoading. switchMap only subscribes to its source while its output is
 * observed, so setting a source does nothing until a screen observes the matching LiveData.
 */
package app.onboarding.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.BaseViewModel
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean
import com.evderel.dvr.dvrcompanionapp.data.bean.OIDCLoginBean
import com.evderel.dvr.dvrcompanionapp.data.bean.RegisterBindingDeviceBean
import com.evderel.dvr.dvrcompanionapp.data.bean.VerificationEmailBean
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

/**
 * Sign-up, login (e-mail or OIDC), e-mail verification and binding the phone's dashcams to the
 * account. Each job is a source the screens set and a LiveData that the source switch-maps to.
 */
class LoginRegisterViewModel : BaseViewModel() {
    /** Whether the next login shows the loading dialog (set by postLogin). */
    var loginShowsLoading = true

    val loginSource = MutableLiveData<HashMap<String, String>>()
    val loginResult = MutableLiveData<LoginBean?>()
    /**
     * A new map switches away from the LiveData made for the previous one, so a slower earlier
     * login can no longer deliver its answer here.
     */
    val loginLiveData: LiveData<LoginBean?> = Transformations.switchMap(loginSource, LoginTransform(this))

    val oidcSource = MutableLiveData<HashMap<String, String>>()
    val oidcResult = MutableLiveData<OIDCLoginBean?>()
    val oidcLiveData: LiveData<OIDCLoginBean?> = Transformations.switchMap(oidcSource, OidcLoginTransform(this))

    val signupPushSource = MutableLiveData<HashMap<String, String>>()
    val signupResult = MutableLiveData<LoginBean?>()
    val signupLiveData: LiveData<LoginBean?> = Transformations.switchMap(signupPushSource, SignupTransform(this))

    val verificationSource = MutableLiveData<HashMap<String, String>>()
    val verificationResult = MutableLiveData<VerificationEmailBean?>()
    val verificationLiveData: LiveData<VerificationEmailBean?> =
        Transformations.switchMap(verificationSource, VerificationTransform(this))

    /** The dashcams saved on the phone; any value set (re)loads them. */
    val deviceListSource = MutableLiveData<Any?>()
    val deviceListResult = MutableLiveData<List<DeviceEntity>?>()
    val deviceListLiveData: LiveData<List<DeviceEntity>?> = Transformations.switchMap(deviceListSource, DeviceListTransform(this))

    /** A saved dashcam, checked by IMEI against the one on Wi-Fi; an empty DeviceEntity if it is not that one. */
    val imeiSource = MutableLiveData<DeviceEntity>()
    val imeiResult = MutableLiveData<DeviceEntity>()
    val imeiLiveData: LiveData<DeviceEntity> = Transformations.switchMap(imeiSource, ImeiTransform(this))

    /** A dashcam row whose device id is read from the dashcam into the same bean. */
    val deviceIdSource = MutableLiveData<RegisterBindingDeviceBean>()
    val deviceIdResult = MutableLiveData<RegisterBindingDeviceBean>()
    val deviceIdLiveData: LiveData<RegisterBindingDeviceBean> = Transformations.switchMap(deviceIdSource, DeviceIdTransform(this))

    /** A dashcam row bound to the account; the same bean comes back once the cloud has bound it. */
    val bindDeviceSource = MutableLiveData<RegisterBindingDeviceBean>()
    val bindDeviceResult = MutableLiveData<RegisterBindingDeviceBean>()
    val bindDeviceLiveData: LiveData<RegisterBindingDeviceBean> = Transformations.switchMap(bindDeviceSource, BindDeviceTransform(this))

    /**
     * The flag is set before the source because setValue runs the switchMap at once when
     * loginLiveData is observed, and LoginTransform must already see the new flag. Both setValue
     * calls here require the main thread.
     */
    fun postLogin(map: HashMap<String, String>, showLoading: Boolean) {
        loginShowsLoading = showLoading
        loginSource.value = map
    }

    /**
     * Leaves loginShowsLoading as the last postLogin set it.
     */
    fun postOidcLogin(map: HashMap<String, String>) {
        oidcSource.value = map
    }
}
