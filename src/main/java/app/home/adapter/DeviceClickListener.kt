/*
 * Tap handler written as a function object for clickDelay; it forwards the tapped view and device
 * to clickBack as a short click.
 */
package app.home.adapter

import android.view.View
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class DeviceClickListener(val adapter: DeviceAdapter, val device: DeviceEntity) :
    ((View) -> Unit) {
    override fun invoke(it: View) {
        adapter.clickBack(it, device, false);
    }

}
