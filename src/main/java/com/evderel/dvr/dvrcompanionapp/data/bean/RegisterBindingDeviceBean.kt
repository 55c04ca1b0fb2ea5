/*
 * Carries a binding-success flag, the local DeviceEntity and optional deviceId; getHttpData
 * returns the bean itself.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class RegisterBindingDeviceBean(
    var isBindingSuccess: Boolean,
    var localDeviceEntity: DeviceEntity,
    var deviceId: String? = ""
) : HttpRemoteResponseBean<RegisterBindingDeviceBean>() {

    override fun getHttpData(): RegisterBindingDeviceBean = this
}
