/*
 * Shows the device's about screen: an editable device name with a rename button, an online
 * indicator and a list of info rows. The parent SeltaZaActivity supplies the shared view model and
 * the LiveData that drive the screen. lineStatusLiveData toggles the indicator,
 * sysAboutInfoLiveData refreshes the adapter, and the view model's deviceInfoState either commits
 * or rolls back a typed name. createViewModel must run before the init methods and onStart,
 * because each of them reads the lateinit mParentActivity.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.about.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.device.state.DeviceState
import app.seltaza.about.adapter.AboutInfoAdapter
import app.seltaza.about.listeners.AboutFocusListener
import app.seltaza.about.listeners.RenameClickListener
import app.seltaza.viewmodel.SeltaZaViewModel
import app.ui.binding.SearchListBinding as FragmentAboutBinding
import app.util.ToastHelper

class AboutFragment : BaseBindingFragment<FragmentAboutBinding>() {

    /**
     * Also holds the last accepted device name, which is read when a rename is rolled back and
     * written when one is accepted.
     */
    lateinit var mParentActivity: SeltaZaActivity
    /**
     * This same list object is handed to the adapter's constructor, so initData refills it in
     * place instead of replacing it.
     */
    val aboutItems: MutableList<String> = mutableListOf()

    // States 1 and 2 mark the device as online, 0 as offline
    private val onlineObserver = Observer<Int?> {
        it?.apply {
            // Any other non-null state leaves the indicator unchanged.
            when (it) {
                1, 2 -> {
                    binding.vIsOnline.isSelected = true
                }
                0 -> {
                    binding.vIsOnline.isSelected = false
                }
            }
        }
    }

    private val renameObserver = Observer<DeviceState?> {
        it?.apply {
            // On Idle the typed name is accepted: it is broadcast under the extra new_name and
            // stored on the activity, and the rename button is hidden.
            if (it is DeviceState.Idle) {
                val intent = Intent("com.evderel.dvr.dvrcompanionapp.DEVICE_RENAME").apply {
                    putExtra("new_name", binding.deviceName.text.toString())
                }
                this@AboutFragment.context?.sendBroadcast(intent)
                mParentActivity.deviceName = binding.deviceName.text.toString()
                binding.deviceName.clearFocus()
                binding.tvRename.visibility = View.GONE
            } else if (it is DeviceState.Loading) {
                val toast = ToastHelper
                toast.currentToast?.cancel()
                toast.showToast(
                    this@AboutFragment.context,
                    getString(R.string.rename_wait)
                )
                binding.deviceName.setText(mParentActivity.deviceName)
                binding.deviceName.clearFocus()
                binding.tvRename.visibility = View.GONE
            }
        }
    }
    private val aboutInfoObserver = Observer<SysAboutInfo?> {
        it?.let {
            adapter.aboutInfo = it
            adapter.notifyDataSetChanged()
        }
    }
    val adapter: AboutInfoAdapter by lazy {
        AboutInfoAdapter(aboutItems)
    }

    override fun initViews() {
        // An empty stored name is replaced by the layout's current text, so the Loading branch has
        // a name to restore.
        if (mParentActivity.deviceName != "") {
            binding.deviceName.setText(mParentActivity.deviceName)
        } else {
            mParentActivity.deviceName = binding.deviceName.text.toString()
        }
        // Until sysAboutInfoLiveData has a value, an empty SysAboutInfo is shown.
        adapter.aboutInfo = mParentActivity.sysAboutInfoLiveData.value ?: SysAboutInfo()
        adapter.notifyDataSetChanged()
    }

    override fun initListeners() {
        binding.deviceName.onFocusChangeListener = AboutFocusListener(this)
        binding.tvRename.setOnClickListener(RenameClickListener(this))
        (viewModel as SeltaZaViewModel).deviceInfoState.observe(this, renameObserver)
        mParentActivity.lineStatusLiveData.observe(this, onlineObserver)
        mParentActivity.sysAboutInfoLiveData.observe(this, aboutInfoObserver)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.aboutListRec.apply {
            aboutItems.clear()
            aboutItems.addAll(this@AboutFragment.resources.getStringArray(R.array.dvr_setting_about_list))
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, false
            )
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's lazy adapter is named explicitly.
            adapter = this@AboutFragment.adapter
        }
    }

    override fun createViewModel(): BaseViewModel {
        mParentActivity = (activity as SeltaZaActivity)
        return mParentActivity.viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding =
        FragmentAboutBinding.inflate(inflater, container, false)

    override fun onStart() {
        super.onStart()
        mParentActivity.setTitle(getString(R.string.about_title))
    }
}
