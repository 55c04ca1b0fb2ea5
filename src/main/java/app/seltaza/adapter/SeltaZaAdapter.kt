/*
 * Binds EventEntity rows into SwitchInfoBinding views: rows with mType 0 show only a caption, and
 * every other row shows a title with a toggle. Each toggle reads from and writes to the "on"/"off"
 * strings in adasInfo or eventInfo, and the adapter position picks the field. After a click
 * updates a field, clickBack receives the position. Position 0 acts as a master switch for
 * adas_fcws, adas_lds and stop_and_go, and rows 1 to 3 become unclickable when all three are
 * "off".
 */
package app.seltaza.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.seltaza.model.EventEntity
import app.ui.binding.SwitchInfoBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import app.ext.clickDelay

class SeltaZaAdapter(
    list: MutableList<EventEntity>?, val clickBack: (position: Int) -> Unit
) :
    BaseBindingAdapter<EventEntity>(
        list
    ) {

    /**
     * The toggles in rows 0 to 3 read these values, and click handlers write new values back into
     * it, so the caller can read the updated settings here.
     */
    var adasInfo = AdasInfo()
    /**
     * Backs positions 5 to 9 in the same form, where any value other than "off" counts as on.
     */
    var eventInfo = EventInfo()

    override fun convert(holder: BindingViewHolder, item: EventEntity) {
        val viewBinding = holder.binding as SwitchInfoBinding
        // A caption row gets no toggle and no background, so its position never reaches the switch
        // mapping below.
        when (item.mType) {
            0 -> {
                with(viewBinding) {
                    titleView.visibility = View.GONE
                    toggle.visibility = View.GONE
                    captionView.visibility = View.VISIBLE
                    // Resource 0 clears the gray background that a recycled switch row may still
                    // have.
                    contentLayout.setBackgroundResource(0)
                    captionView.text = item.mName
                }
            }
            else -> {
                // This value is captured at bind time, and the click handler uses it. A position
                // with no case below, such as 4, keeps whatever checked state the recycled view
                // had.
                val position = holder.adapterPosition
                with(viewBinding) {
                    titleView.visibility = View.VISIBLE
                    toggle.visibility = View.VISIBLE
                    captionView.visibility = View.GONE
                    titleView.text = item.mName
                    contentLayout.setBackgroundResource(R.drawable.bg_gray4)
                    when (position) {
                        0 -> {
                            // The master switch shows as on if any of the three fields is not
                            // "off". For example, with only stop_and_go "on", it is checked.
                            toggle.isChecked = (adasInfo.adas_lds != "off" || adasInfo.adas_fcws != "off" || adasInfo.stop_and_go != "off")
                        }
                        1 -> {
                            toggle.isChecked = adasInfo.adas_fcws != "off"
                        }
                        2 -> {
                            toggle.isChecked = adasInfo.adas_lds != "off"
                        }
                        3 -> {
                            toggle.isChecked = adasInfo.stop_and_go != "off"
                        }
                        5 -> {
                            toggle.isChecked = eventInfo.hard_brake != "off"
                        }
                        6 -> {
                            toggle.isChecked = eventInfo.medium_crash != "off"
                        }
                        7 -> {
                            toggle.isChecked = eventInfo.serious_crash != "off"
                        }
                        8 -> {
                            toggle.isChecked = eventInfo.serious_turn != "off"
                        }
                        9 -> {
                            toggle.isChecked = eventInfo.hard_acceleration != "off"
                        }
                    }
                }
                // The handler stores the toggle's current isChecked as the new value for the field
                // mapped to this row.
                viewBinding.toggle.clickDelay {
                    viewBinding.run {
                        when (position) {
                            0 -> {
                                // The master switch overrides the three separate choices and sets
                                // all of them to the same value.
                                if (toggle.isChecked.not()) {
                                    adasInfo.adas_fcws = "off"
                                    adasInfo.adas_lds = "off"
                                    adasInfo.stop_and_go = "off"
                                } else {
                                    adasInfo.adas_fcws = "on"
                                    adasInfo.adas_lds = "on"
                                    adasInfo.stop_and_go = "on"
                                }
                            }
                            1 -> {
                                adasInfo.adas_fcws = if (!toggle.isChecked) "off" else "on"
                            }
                            2 -> {
                                adasInfo.adas_lds = if (!toggle.isChecked) "off" else "on"
                            }
                            3 -> {
                                adasInfo.stop_and_go = if (!toggle.isChecked) "off" else "on"
                            }
                            5 -> {
                                eventInfo.hard_brake = if (!toggle.isChecked) "off" else "on"
                            }
                            6 -> {
                                eventInfo.medium_crash = if (!toggle.isChecked) "off" else "on"
                            }
                            7 -> {
                                eventInfo.serious_crash = if (!toggle.isChecked) "off" else "on"
                            }
                            8 -> {
                                eventInfo.serious_turn = if (!toggle.isChecked) "off" else "on"
                            }
                            9 -> {
                                eventInfo.hard_acceleration = if (!toggle.isChecked) "off" else "on"
                            }
                            else -> {
                            }
                        }

                        // This runs for every position, including ones with no case, and only
                        // after the field has been updated.
                        clickBack(position)
                    }
                }
                // This check uses the values present at bind time. Turning the master switch off
                // does not lock rows 1 to 3 until they are bound again.
                if (position in 1..3) {
                    with(viewBinding) {
                        toggle.isClickable =
                            (adasInfo.adas_lds != "off" || adasInfo.adas_fcws != "off" || adasInfo.stop_and_go != "off")
                    }
                }
            }
        }
    }

    /**
     * The view is inflated without attaching to the parent, because RecyclerView adds it itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return SwitchInfoBinding.inflate(inflater, parent, false)
    }
}
