/*
 * Long-press handler that reports the pressed view and its device to clickBack with isLongClick
 * true.
 */
package app.home.adapter

import android.view.View
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class DeviceLongClickListener(val adapter: DeviceAdapter, val device: DeviceEntity) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.clickBack(v, device, true);
        // Returning true consumes the press, so no tap follows it.
        return true
    }
}
