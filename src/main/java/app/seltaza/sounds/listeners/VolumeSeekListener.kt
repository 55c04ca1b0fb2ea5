/*
 * Sends the volume only when a drag on the bar ends, using the last progress seen, so positions
 * passed during the drag are not sent.
 */
package app.seltaza.sounds.listeners

import android.widget.SeekBar
import app.seltaza.viewmodel.SeltaZaViewModel

class VolumeSeekListener(private val viewModel: SeltaZaViewModel) :
    SeekBar.OnSeekBarChangeListener {

    private var progress = 0

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        this.progress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        viewModel.stateRepository.setSounds(progress)
    }
}
