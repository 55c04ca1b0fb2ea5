/*
 * Shows the display settings: a brightness slider and a screen-timeout label whose row opens a
 * separate timeout screen. initViews reads the current values from the parent SeltaZaActivity. Two
 * SettingObserver instances then keep the slider and the label in step with its brightnessLiveData
 * and timeoutTimeLiveData. Timeout indexes 0 to 3 map to the labels Never, 10 s, 1 min and 3 min.
 * The observer reads the shown label back into an index to skip writes that would change nothing.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.dispaly.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.seltaza.decoration.SeltaZaSeekListener
import app.ext.clickDelay as setOnClickNoRepeat
import app.ui.binding.SeekBarBinding as FragmentDisplayBinding

class DisplayFragment : BaseBindingFragment<FragmentDisplayBinding>() {

    private lateinit var mNavController: NavController
    private lateinit var mParentActivity: SeltaZaActivity
    /**
     * The observer gets this fragment as a plain reference and casts it back, since
     * SettingObserver is a nested class with no access to the enclosing instance.
     */
    private val brightnessObserver = com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.dispaly.view.DisplayFragment.SettingObserver<Any>(0, this)

    @SuppressLint("SetTextI18n")
    private val timeoutObserver = com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.dispaly.view.DisplayFragment.SettingObserver<Any>(1, this)

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        val currentBright = mParentActivity.getBrightness()
        val currentTimeout = mParentActivity.getTimeoutTime()
        // A negative brightness falls back to slider position 2.
        binding.brightnessProgress.progress =
            if (mParentActivity.getBrightness() >= 0) mParentActivity.getBrightness() else 2
        // Any index outside 0 to 3 shows 1 min.
        when (mParentActivity.getTimeoutTime()) {
            0 -> binding.time.text = "Never"
            1 -> binding.time.text = "10 s"
            2 -> binding.time.text = "1 min"
            3 -> binding.time.text = "3 min"
            else -> binding.time.text = "1 min"
        }
    }

    override fun initListeners() {
        mParentActivity.brightnessLiveData.observe(this, brightnessObserver)
        mParentActivity.timeoutTimeLiveData.observe(this, timeoutObserver)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mNavController = NavHostFragment.findNavController(this@DisplayFragment)

        binding.itemTimeout.setOnClickNoRepeat {
            // Opens the timeout choice through the navigation action to timeoutFragment.
            mNavController.navigate(R.id.action_displayFragment_to_timeoutFragment)
        }
        // Slider moves are passed to the shared view model through SeltaZaSeekListener.
        binding.brightnessProgress.setOnSeekBarChangeListener(
            SeltaZaSeekListener(mParentActivity.viewModel)
        )
    }

    override fun createViewModel(): BaseViewModel {
        // Must run before the init methods and onStart, which all read mParentActivity.
        mParentActivity = (activity as SeltaZaActivity)
        return mParentActivity.viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDisplayBinding =
        FragmentDisplayBinding.inflate(inflater, container, false)

    // Key 0 follows the brightness value, key 1 the screen timeout index
    class SettingObserver<T>(private val key: Int, private val fragment: Any) : Observer<Int?> {
        override fun onChanged(t: Int?) {
            when (key) {
                0 -> {
                    // The slider is written only when its progress differs from the new value; a
                    // null value reaching this point throws at t!!.
                    val seek = (fragment as DisplayFragment).binding.brightnessProgress.progress
                    if (seek != t) {
                        fragment.binding.brightnessProgress.progress = t!!
                    }
                }
                1 -> {
                    var text = 0
                    // The label is turned back into its index, with an unknown label counted as 1.
                    // For example, label 3 min with t = 1 gives 3, which differs, so the label
                    // becomes 10 s.
                    when ((fragment as DisplayFragment).binding.time.text) {
                        "Never" -> text = 0
                        "10 s" -> text = 1
                        "1 min" -> text = 2
                        "3 min" -> text = 3
                        else -> text = 1
                    }
                    if (text != t) {
                        // Values outside 0 to 3, and null, show 1 min.
                        when (t) {
                            0 -> fragment.binding.time.text = "Never"
                            1 -> fragment.binding.time.text = "10 s"
                            2 -> fragment.binding.time.text = "1 min"
                            3 -> fragment.binding.time.text = "3 min"
                            else -> fragment.binding.time.text = "1 min"
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start so the title is restored when this screen is shown again.
        mParentActivity.setTitle(getString(R.string.display_title))
    }

}
