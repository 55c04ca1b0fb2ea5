/*
 * Ties the sounds switch to the volume bar and warning mute. Turning on sends the saved level to
 * the device and the bar and unblocks the bar. Turning off sends level 0, saves the shown level
 * and blocks touches on the bar. Both branches set warningMute in the shared device entity before
 * passing that entity to setWarningMute.
 */
package app.seltaza.sounds.listeners

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import app.seltaza.viewmodel.SeltaZaViewModel
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.sounds.view.SoundsFragment

class SoundsSwitchListener(private val fragment: SoundsFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.apply {
            if (isChecked) {
                (viewModel as SeltaZaViewModel).stateRepository.setSounds(currentProgress)
                binding.soundsProgress.progress = currentProgress
                // The touch listener set below returns this flag, so false lets drags reach the
                // bar.
                touchBlocked = false
                mParentActivity.deviceEntity.warningMute = 1
                (viewModel as SeltaZaViewModel).stateRepository.setWarningMute(mParentActivity.deviceEntity)
                binding.soundsProgress.setOnTouchListener { _: View?, _: MotionEvent? -> touchBlocked }
            } else {
                (viewModel as SeltaZaViewModel).stateRepository.setSounds(0)
                touchBlocked = true
                mParentActivity.deviceEntity.warningMute = 0
                (viewModel as SeltaZaViewModel).stateRepository.setWarningMute(mParentActivity.deviceEntity)
                // Keeps the level shown until now, so turning the switch on again restores it.
                currentProgress = binding.soundsProgress.progress
                binding.soundsProgress.progress = 0
                binding.soundsProgress.setOnTouchListener { _: View?, _: MotionEvent? -> touchBlocked }
            }
        }
    }
}
