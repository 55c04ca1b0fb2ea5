/*
 * Pushes each device list it receives, null included, straight into the view model's device list
 * result.
 */
package app.onboarding.login

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class DeviceListObserver(private val transform: DeviceListTransform) : (List<DeviceEntity>?) -> Unit {
    override fun invoke(list: List<DeviceEntity>?) {
        transform.viewModel.deviceListResult.value = list
    }
}
