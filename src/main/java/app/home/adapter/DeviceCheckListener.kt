/*
 * Checkbox handler for an edit-mode cell: it writes the new checked state into the device entity,
 * then reports the change through the adapter's clickBack with the checkbox as the view and
 * isLongClick false.
 */
package app.home.adapter

import android.widget.CompoundButton
import app.ui.binding.CheckItemBinding as RvItemDeviceHomeBinding
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class DeviceCheckListener(
    private val binding: RvItemDeviceHomeBinding,
    private val adapter: DeviceAdapter,
    private val device: DeviceEntity
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        device.checked = isChecked
        adapter.clickBack(binding.rvItemHomeCb, device, false);
    }

}
