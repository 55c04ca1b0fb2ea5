/*
 * Binds device entities into a grid of square cells on the home screen. In edit mode each cell
 * shows a checkbox handled by DeviceCheckListener. Otherwise taps go to DeviceClickListener and
 * long presses go to DeviceLongClickListener. Each of these ends in clickBack, which receives the
 * view, the device and whether it was a long press.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.binding.CheckItemBinding as RvItemDeviceHomeBinding
import app.ext.clickDelay
import com.evderel.dvr.dvrcompanionapp.App
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class DeviceAdapter(
    list: List<DeviceEntity>?,
    private var editMode: Boolean = false, val clickBack: ((v: View, item: DeviceEntity, isLongClick: Boolean) -> Unit)
) : BaseBindingAdapter<DeviceEntity>(list) {

    /**
     * Rebinds every row so the checkboxes appear or disappear together.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    override fun convert(holder: BindingViewHolder, item: DeviceEntity) {
        (holder.binding as RvItemDeviceHomeBinding).apply {
            item.let { device ->
                rvItemHomeTv.text = device.deviceName
                if (editMode) {
                    rvItemHomeCb.apply {
                        visibility = View.VISIBLE
                        // Removing the old listener first keeps isChecked from running the
                        // previous row's listener on a recycled view, which would write the value
                        // into another device and call clickBack.
                        setOnCheckedChangeListener(null)
                        isChecked = device.checked
                        setOnCheckedChangeListener(
                            DeviceCheckListener(
                                holder.binding as RvItemDeviceHomeBinding,
                                this@DeviceAdapter,
                                device
                            )
                        )
                    }
                    // In edit mode the cell drops its tap handler, so checking happens through the
                    // checkbox.
                    rvItemHome.setOnClickListener(null)
                } else {
                    rvItemHomeCb.visibility = View.GONE
                    rvItemHome.clickDelay(
                        DeviceClickListener(
                            this@DeviceAdapter,
                            device
                        )
                    )
                    rvItemHome.setOnLongClickListener(DeviceLongClickListener(this@DeviceAdapter, device))
                }
                // Square cell: half the screen width minus a 15dp margin
                rvItemHome.layoutParams.also {
                    // Adding 0.5 before toInt rounds the dp conversion; for example, a 1080 px
                    // wide screen at density 3 gives 540 − 45 = 495 px.
                    it.width =
                        context.resources.displayMetrics.widthPixels / 2 - (15f * App.instance!!.resources.displayMetrics.density + 0.5f).toInt()
                }

                rvItemHome.layoutParams.also {
                    it.height =
                        context.resources.displayMetrics.widthPixels / 2 - (15f * App.instance!!.resources.displayMetrics.density + 0.5f).toInt()
                }
            }
        }
    }

    /**
     * The row is not attached to the parent here because the list attaches it itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RvItemDeviceHomeBinding {
        return RvItemDeviceHomeBinding.inflate(inflater,parent,false)
    }

}
