/*
 * Drives a sound settings screen with a volume seek bar, a warning-sound switch and a record-audio
 * switch, all tied to the parent SeltaZaActivity's deviceEntity. Volume and recording-mute values
 * from the activity's LiveData reach observers that update the widgets. User changes go out
 * through listener objects attached in initData. touchBlocked and currentProgress are public
 * because those listeners and the touch handlers share them with the fragment. firstLoad limits
 * the startup mute reconciliation in initViews to the first call per fragment instance.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.sounds.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.ui.binding.SwitchPanelBinding as FragmentSoundsBinding
import app.seltaza.viewmodel.SeltaZaViewModel
import app.seltaza.sounds.listeners.SoundsEnableListener
import app.seltaza.sounds.listeners.SoundsSwitchListener
import app.seltaza.sounds.listeners.SoundsTouchListener
import app.seltaza.sounds.listeners.VolumeSeekListener

class SoundsFragment : BaseBindingFragment<FragmentSoundsBinding>() {
    var touchBlocked = false
    lateinit var mParentActivity: SeltaZaActivity
    /**
     * -1 never equals a valid level, so the first volume emission is always applied.
     */
    var currentProgress = -1
    private var firstLoad = true

    @SuppressLint("ClickableViewAccessibility")
    private val progressObserver = Observer<Int> {
        // Repeated emissions of the same level are ignored, so the mute write below runs once per
        // change. While the warning switch is off, a 0 is the mute itself: currentProgress keeps
        // the level that switching on restores.
        if (currentProgress != it && (it > 0 || binding.itemWarningSwitch.isChecked)) {
            currentProgress = it
            binding.soundsProgress.progress = it
            // a volume above zero turns the muted warning sound back on
            if (it > 0) {
                // Only a muted warning (0) is switched on and persisted; the seek bar then gets
                // SoundsTouchListener in place of the blocking touch handler.
                if (mParentActivity.deviceEntity.warningMute == 0) {
                    mParentActivity.deviceEntity.warningMute = 1
                    (viewModel as SeltaZaViewModel).stateRepository.setWarningMute(
                        mParentActivity.deviceEntity
                    )
                    touchBlocked = false
                    binding.soundsProgress.setOnTouchListener(SoundsTouchListener(this))
                }
            }
        }
    }

    private val recordAudioObserver = Observer<Int> {
        // The switch is flipped only when it disagrees with the emitted value; setting isChecked
        // calls its change listener, so this also reaches SoundsEnableListener.
        val mute = if (binding.itemRecordAudioSwitch.isChecked) 1 else 0
        if (mute != it) {
            binding.itemRecordAudioSwitch.isChecked = !binding.itemRecordAudioSwitch.isChecked
        }
    }

    override fun createViewModel(): BaseViewModel {
        mParentActivity = activity as SeltaZaActivity
        return mParentActivity.viewModel
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentSoundsBinding =
        FragmentSoundsBinding.inflate(inflater, viewGroup, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        mParentActivity.getSounds()
        mParentActivity.deviceEntity.warningMute
        binding.soundsProgress.progress = mParentActivity.getSounds()
        // Seeding currentProgress from the bar makes progressObserver skip a first emission that
        // equals the level already shown.
        currentProgress = binding.soundsProgress.progress
        if (firstLoad) {
            currentProgress = mParentActivity.getSounds()
            // a muted warning with no volume keeps the seek bar from taking touches
            if (mParentActivity.deviceEntity.warningMute == 0 && currentProgress == 0) {
                binding.itemWarningSwitch.isChecked = false
                touchBlocked = true
                firstLoad = false
                // Returning true consumes each touch, so the seek bar ignores the user while
                // touchBlocked is true.
                binding.soundsProgress.setOnTouchListener { _, _ -> touchBlocked }
            } else {
                // Any other start state counts as unmuted: for example, warningMute 0 with volume
                // 5 is set to 1 and written back.
                mParentActivity.deviceEntity.warningMute = 1
                (viewModel as SeltaZaViewModel).stateRepository.setWarningMute(
                    mParentActivity.deviceEntity
                )
                // Both branches clear firstLoad, so a later initViews call on this instance skips
                // the reconciliation.
                firstLoad = false
            }
        }
    }

    override fun initListeners() {
        // Both observers use the fragment as lifecycle owner and receive values only while it is
        // at least started.
        mParentActivity.soundsLiveData.observe(this, progressObserver)
        mParentActivity.recordingMuteLiveData.observe(this, recordAudioObserver)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.itemRecordAudioSwitch.setOnCheckedChangeListener(SoundsEnableListener(this))
        binding.itemWarningSwitch.setOnCheckedChangeListener(SoundsSwitchListener(this))
        binding.soundsProgress.setOnSeekBarChangeListener(VolumeSeekListener(viewModel as SeltaZaViewModel))
        binding.soundsProgress.isClickable = false
    }

    override fun onStart() {
        super.onStart()
        mParentActivity.setTitle(getString(R.string.sounds_title))
    }
}
