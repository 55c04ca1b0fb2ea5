/*
 * Builds a list of event settings from the ADAS and G-Sensor string arrays and hands it to
 * SeltaZaAdapter, together with the activity's current AdasInfo and EventInfo. A tap in the first
 * four rows sends the adapter's AdasInfo through the view model's stateRepository. A tap in rows 5
 * to 9 sends its EventInfo, and every tap redraws the list. Observers on the activity's LiveData
 * replace the adapter's copies only when a compared field differs, so device updates redraw the
 * list without sending anything back.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.event.view

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.seltaza.adapter.SeltaZaAdapter
import app.seltaza.model.EventEntity
import app.seltaza.viewmodel.SeltaZaViewModel
import app.ui.binding.EventListBinding
import com.evderel.dvr.dvrcompanionapp.App
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity

class EventFragment : BaseBindingFragment<ViewBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in createViewModel; initViews, initListeners and onStart all read it, so that call
     * must come first.
     */
    private lateinit var mParentActivity: SeltaZaActivity
    private val cameraModel = "CDR8010"
    private val items = mutableListOf<EventEntity>()
    private val adapter: SeltaZaAdapter by lazy {
        SeltaZaAdapter(items) { index: Int ->
            val setting = adapter
            // Row 4 and rows above 9 send nothing, but the list is still redrawn below.
            when (index) {
                in 0..3 -> {
                    (viewModel as SeltaZaViewModel).stateRepository.sendAdasInfo(setting.adasInfo)
                }
                in 5..9 -> {
                    (viewModel as SeltaZaViewModel).stateRepository.sendEventInfo(setting.eventInfo)
                }
            }
            setting.notifyDataSetChanged()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return EventListBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): BaseViewModel {
        mParentActivity = activity as SeltaZaActivity
        return mParentActivity.viewModel
    }

    override fun initViews() {
        val adas = resources.getStringArray(R.array.dvr_setting_event_adas_list)
        val gSensor = resources.getStringArray(R.array.dvr_setting_event_gsensor_list)
        val ai = resources.getStringArray(R.array.dvr_setting_event_ai_list)

        // ADAS rows come first and G-Sensor rows follow, so the position ranges in the click
        // handler depend on this order and on the sizes of both arrays.
        items.clear()
        for (setting in adas) {
            items.add(EventEntity(setting))
        }

        for (setting in gSensor) {
            items.add(EventEntity(setting))
        }

        // The observers compare incoming data against these copies, so they must be set before
        // initListeners registers the observers.
        adapter.adasInfo = mParentActivity.adasInfo
        adapter.eventInfo = mParentActivity.eventInfo

        val adasSize = adas.size
        val gSensorSize = gSensor.size

        // Group list: G-Sensor Event
        for (index in adas.indices) {
            items[adasSize].mType = 0
        }

        // Group list: AI Event
        if (cameraModel == "CDR9030") {
            for (setting in ai) {
                items.add(EventEntity(setting))
            }
            items[adasSize + gSensorSize].mType = 0
        }

        with((binding!! as EventListBinding).list) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Uses the private EventSpacingDecoration below rather than the shared
            // SpacingDecoration.
            addItemDecoration(EventSpacingDecoration())
            adapter = this@EventFragment.adapter
        }
    }

    override fun initListeners() {
        mParentActivity.adasInfoLiveData.observe(this, adasObserver)
        mParentActivity.eventInfoLiveData.observe(this, eventObserver)
    }

    override fun onStart() {
        super.onStart()
        mParentActivity.setTitle(getString(R.string.event_title))
    }

    private val adasObserver = Observer<AdasInfo> { data ->
        with(adapter) {
            // Only adas_fcws, adas_lds and stop_and_go are compared; an update that differs only
            // elsewhere leaves adasInfo unchanged and causes no redraw.
            if (adasInfo.adas_fcws != data.adas_fcws ||
                adasInfo.adas_lds != data.adas_lds ||
                adasInfo.stop_and_go != data.stop_and_go) {
                adasInfo = data
                notifyDataSetChanged()
            }
        }
    }

    private val eventObserver = Observer<EventInfo> { data ->
        with(adapter) {
            // Only these five fields are compared. An update that differs only elsewhere is
            // dropped without replacing eventInfo.
            if (eventInfo.hard_acceleration != data.hard_acceleration ||
                eventInfo.serious_turn != data.serious_turn ||
                eventInfo.serious_crash != data.serious_crash ||
                eventInfo.hard_brake != data.hard_brake ||
                eventInfo.medium_crash != data.medium_crash) {
                eventInfo = data
                notifyDataSetChanged()
            }
        }
    }

    private class EventSpacingDecoration(
        private val verticalMargin: Int = 5,
        private val horizontalMargin: Int = 0
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Converts dp to pixels, and the added 0.5 makes toInt round to nearest. At density
            // 2.0, 5 dp gives 10.5, so 10 pixels; at density 2.75 it gives 14.25, so 14.
            val verticalSpacingInPixels =
                (verticalMargin * App.instance!!.resources.displayMetrics.density + 0.5f).toInt()
            val horizontalSpacingInPixels =
                (horizontalMargin * App.instance!!.resources.displayMetrics.density + 0.5f).toInt()

            outRect.set(horizontalSpacingInPixels, 0, horizontalSpacingInPixels, 0)

            // Each row gets the vertical spacing above it and the horizontal spacing on both
            // sides, with no bottom offset.
            outRect.set(horizontalSpacingInPixels, verticalSpacingInPixels, horizontalSpacingInPixels,
                0)
        }
    }
}
