/*
 * Shows the unit options from a string array as a single-choice RecyclerView list and works with
 * SeltaZaActivity's view model. On first display the selection comes from the activity's unit.
 * After that it comes from unitLiveData. A tap writes the chosen position to stateRepository.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.units.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.ui.timesetting.TimeAdapter
import app.seltaza.time.decoration.TimeItemDecoration
import app.seltaza.viewmodel.SeltaZaViewModel
import app.ui.timesetting.model.TimeItem
import app.ui.binding.ListPanelBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity

class UnitsFragment : BaseBindingFragment<ViewBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mParentActivity: SeltaZaActivity

    /**
     * The adapter holds this same list, so changes to the items here appear after a notify call.
     */
    val items = mutableListOf<TimeItem>()

    /**
     * The adapter is lazy so the tap lambda can refer to adapter itself.
     */
    val adapter: TimeAdapter by lazy {
        TimeAdapter(items) { position ->
            items.forEach {
                // Every flag is cleared before the tapped item is set, so only one row stays
                // selected.
                if (it.selected) {
                    it.selected = false
                }
            }
            items.get(position).selected = true
            (this.viewModel as SeltaZaViewModel).stateRepository.setUnits(position)
            // A full refresh is used because both the old and the new selected rows change.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initListeners() {
        // 订阅 Activity 中的单位设置，发生改变时更新选中项并通知 Adapter 刷新
        mParentActivity.unitLiveData.observe(this, {
            // An index past the last item leaves every row unselected, because no index matches
            // it.
            if (it >= 0) {
                // 只处理 >= 0 的情况
                items.forEachIndexed { index, item ->
                    item.selected = (index == it)
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        val recyclerView: RecyclerView = (binding!! as ListPanelBinding).timeoutRec
        val holders = resources.getStringArray(R.array.dvr_setting_unit_list)
        // The list is cleared first so that running initData again does not add the entries twice.
        items.clear()
        holders.forEach {
            items.add(TimeItem(title = it))
        }

        // 默认选中 Activity 中当前的单位，无效时选中第一项
        val defIdx = if (mParentActivity.unit >= 0) {
            mParentActivity.unit
        } else {
            0
        }

        // This throws if the activity's unit is not below the number of entries in the string
        // array.
        items.get(defIdx).selected = true

        recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayout.VERTICAL, false)
        recyclerView.addItemDecoration(TimeItemDecoration())
        recyclerView.adapter = adapter
    }

    /**
     * This is the only place mParentActivity is assigned; initData, initListeners and onResume
     * all read it, so this must run before them.
     */
    override fun createViewModel(): BaseViewModel {
        // 单位设置的初始状态由主界面 SeltaZaActivity 提供
        // 本界面直接使用其 ViewModel
        mParentActivity = activity as SeltaZaActivity
        return mParentActivity.viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ListPanelBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Setting the title in onResume restores it each time this fragment comes back to the
        // front.
        mParentActivity.setTitle(getString(R.string.units_title))
    }
}
