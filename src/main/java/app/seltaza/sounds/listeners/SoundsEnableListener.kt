/*
 * Passes the recording mute switch to the state repository, sending 1 to setRecordingMute when
 * checked and 0 when unchecked, and keeps no state of its own.
 */
package app.seltaza.sounds.listeners

import android.widget.CompoundButton
import app.seltaza.viewmodel.SeltaZaViewModel
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.sounds.view.SoundsFragment

class SoundsEnableListener(private val fragment: SoundsFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            (fragment.viewModel as SeltaZaViewModel).stateRepository.setRecordingMute(1)
        } else {
            (fragment.viewModel as SeltaZaViewModel).stateRepository.setRecordingMute(0)
        }
    }
}
