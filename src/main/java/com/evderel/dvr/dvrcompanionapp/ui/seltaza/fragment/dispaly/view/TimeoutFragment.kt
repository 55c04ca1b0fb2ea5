/*
 * Shows a single-choice list of screen-timeout options and keeps its check mark in step with the
 * timeout value held by the parent SeltaZaActivity. Rows and device values differ: rows 0, 1 and 2
 * carry values 1, 2 and 3, and row 3 carries value 0. The click handler, initViews and the
 * LiveData observer each repeat this mapping. A tap sends the value through the view model's
 * stateRepository, while timeoutTimeLiveData updates only move the check mark.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.dispaly.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.seltaza.decoration.SpacingDecoration
import app.ui.timesetting.TimeAdapter
import app.ui.timesetting.model.TimeItem
import app.seltaza.viewmodel.SeltaZaViewModel
import app.ui.binding.SimpleListBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity

class TimeoutFragment : BaseBindingFragment<ViewBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Last device value chosen by a tap; initViews and the observer never update it.
     */
    private var selectedIndex = 0
    private val items = mutableListOf<TimeItem>()
    private lateinit var mParentActivity: SeltaZaActivity
    /**
     * The click callback refers back to this same lazy adapter to redraw every row after a tap.
     */
    private val adapter: TimeAdapter by lazy {
        TimeAdapter(items) { index: Int ->
            // Map list position to the device's timeout value
            selectedIndex = when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 0
                else -> selectedIndex
            }
            // A position past 3 keeps the previous value but still gets the check mark. Clearing
            // every flag first leaves one row checked.
            for (item in items) {
                if (item.selected) {
                    item.selected = false
                }
            }
            items[index].selected = true
            (viewModel as SeltaZaViewModel).stateRepository.setScreenTimeout(selectedIndex)

            adapter.notifyDataSetChanged()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SimpleListBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): BaseViewModel {
        // mParentActivity is assigned only here, so this must run before initViews, initListeners
        // and onStart read it.
        mParentActivity = activity as SeltaZaActivity
        return mParentActivity.viewModel
    }

    override fun initViews() {
        val times = resources.getStringArray(R.array.dvr_setting_timeout_list)

        items.clear()
        for (time in times) {
            val entity = TimeItem(false, time, 1)
            items.add(entity)
        }

        // The string array needs at least four entries. A stored value of 0 checks the fourth row,
        // and any value outside 0 to 3 checks the first.
        when (mParentActivity.getTimeoutTime()) {
            0
            -> items[3].selected = true
            1
            -> items[0].selected = true
            2
            -> items[1].selected = true
            3
            -> items[2].selected = true
            else -> items[0].selected = true
        }
    }

    override fun initListeners() {
        mParentActivity.timeoutTimeLiveData.observe(this, settingObserver)
    }

    override fun initData(savedInstanceState: Bundle?) {
        with((binding!! as SimpleListBinding).list) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(SpacingDecoration())
            adapter = this@TimeoutFragment.adapter
        }
    }

    /**
     * Finds the first checked row (0 if none) and maps the value to a row, with null going to row
     * 0. It redraws only when the row changes, so repeated values cost nothing.
     */
    private val settingObserver = Observer<Int?> { data ->
        var selected = 0
        for (i in items.indices) {
            if (items[i].selected) {
                selected = i
                break
            }
        }

        val newIndex = when (data) {
            0
            -> 3
            1
            -> 0
            2
            -> 1
            3
            -> 2
            else
            -> 0
        }

        if (newIndex != selected) {
            items[selected].selected = false
            items[newIndex].selected = true
            adapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        mParentActivity.setTitle(getString(R.string.screen_timeout_title))
    }
}
