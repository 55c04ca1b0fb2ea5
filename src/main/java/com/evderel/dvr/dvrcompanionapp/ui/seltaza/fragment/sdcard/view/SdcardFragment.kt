/*
 * Lists SD card usage for three categories (event, normal and picture) by copying the proportions
 * from the host activity's sdcardInfo into a list of SdcardEntity rows. When sdcardInfoLiveData
 * emits, the same rows are updated in place and the adapter is told to redraw. createViewModel has
 * to set mParentActivity before initViews, initListeners and onStart, which all read it.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.sdcard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evderel.dvr.dvrcompanionapp.R
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.ui.binding.HeaderListBinding as FragmentSdcardBinding
import app.ui.usage.UsageAdapter
import app.sdcard.listener.SdcardClickListener
import app.sdcard.model.SdcardEntity
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity

class SdcardFragment : BaseBindingFragment<ViewBinding>() {

    companion object {
        const val initialIndex = 0
    }

    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private val sdcardItems = mutableListOf<SdcardEntity>()
    private lateinit var mParentActivity: SeltaZaActivity
    private val adapter by lazy { UsageAdapter(sdcardItems) }

    override fun initViews() {
        // Clearing first keeps a repeated initViews from doubling the rows.
        sdcardItems.clear()
        resources.getStringArray(R.array.dvr_setting_sdcard_list).forEach { content ->
            sdcardItems.add(SdcardEntity(content, "0"))
        }

        // The string array needs at least three entries, in the order event, normal, picture; with
        // fewer, this indexing throws IndexOutOfBoundsException.
        sdcardItems[0].proportion = mParentActivity.sdcardInfo.event
        sdcardItems[1].proportion = mParentActivity.sdcardInfo.normal
        sdcardItems[2].proportion = mParentActivity.sdcardInfo.picture

        adapter.notifyDataSetChanged()
    }

    override fun initListeners() {
        // A new reading (pushed by the device, or read again after a format) refills the rows.
        mParentActivity.sdcardInfoLiveData.observe(this) {
            sdcardItems[0].proportion = it.event
            sdcardItems[1].proportion = it.normal
            sdcardItems[2].proportion = it.picture
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        val binding = binding as FragmentSdcardBinding
        val recyclerView = binding.sdcardRec

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Qualified so it names the fragment's lazy adapter rather than the RecyclerView's
            // property.
            adapter = this@SdcardFragment.adapter
        }

        (binding as FragmentSdcardBinding).titleView.setOnClickListener(SdcardClickListener(this))
    }

    override fun createViewModel(): BaseViewModel {
        mParentActivity = activity as SeltaZaActivity
        return mParentActivity.viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = FragmentSdcardBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onStart() {
        super.onStart()
        // Reset on each start so the title is right again after returning from another screen.
        mParentActivity.setTitle(getString(R.string.sdcard_title))
    }
}
