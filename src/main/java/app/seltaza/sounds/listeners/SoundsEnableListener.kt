package app.seltaza.sounds.listeners

import android.widget.CompoundButton
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.sounds.view.SoundsFragment

class SoundsEnableListener(private val fragment: SoundsFragment) :
    CompoundButton.OnCheckedChangeListener {

    /**
     * The repository takes the flag as an int: 1 when checked, 0 when unchecked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.viewModel.stateRepository.setSoundsEnable(1)
        } else {
            fragment.viewModel.stateRepository.setSoundsEnable(0)
        }
    }
}
